// Stand-in for the spin-wheel module's wheel view (com.example.spinwill), only what the app calls.
package com.example.spinwill.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.example.spinwill.ui.adapters.WillItemUiAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A square wheel of N equal sectors, one per item, each showing the adapter's bitmap, reward text
 * (outer edge) and overlay text (near the hub). Sector i spans i * 360 / N to (i + 1) * 360 / N
 * degrees clockwise from 3 o'clock, so turning the view by -i * 360 / N brings sector i to where
 * sector 0 was. Spinning is the View "rotation" property, animated by the caller, who also picks
 * the landing sector.
 */
public class SpinWillView1 extends View {

    private static final int[] SECTOR_COLOURS = {Color.rgb(25, 90, 160), Color.rgb(230, 150, 20)};

    private List<?> items = new ArrayList<>();
    private WillItemUiAdapter<Object> itemAdapter;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF bitmapRect = new RectF();

    public SpinWillView1(Context context) {
        super(context);
    }

    public void setItems(List<?> items) {
        this.items = items;
        invalidate();
    }

    public void setItemAdapter(WillItemUiAdapter<Object> itemAdapter) {
        this.itemAdapter = itemAdapter;
        invalidate();
    }

    /**
     * Square, with the smaller of the offered sides, so a pivot at half the height is the centre.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = items.size();
        if (count == 0 || itemAdapter == null) {
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = radius;
        float cy = radius;
        float sweep = 360f / count;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        for (int i = 0; i < count; i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(SECTOR_COLOURS[i % SECTOR_COLOURS.length]);
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius * 0.015f);
            paint.setColor(Color.WHITE);
            canvas.drawArc(oval, i * sweep, sweep, true, paint);
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius * 0.09f);
        float half = radius * 0.17f;
        for (int i = 0; i < count; i++) {
            Object item = items.get(i);
            canvas.save();
            // Turns the canvas so that "up" points from the hub to the middle of sector i.
            canvas.rotate(i * sweep + sweep / 2f + 90f, cx, cy);
            Bitmap bitmap = itemAdapter.getRewardBitmap(item);
            if (bitmap != null) {
                float by = cy - radius * 0.58f;
                bitmapRect.set(cx - half, by - half, cx + half, by + half);
                canvas.drawBitmap(bitmap, null, bitmapRect, paint);
            }
            paint.setColor(Color.WHITE);
            String reward = itemAdapter.getRewardText(item);
            if (reward != null && !reward.isEmpty()) {
                canvas.drawText(reward, cx, cy - radius * 0.84f, paint);
            }
            String overlay = itemAdapter.getOverlayText(item);
            if (overlay != null && !overlay.isEmpty()) {
                canvas.drawText(overlay, cx, cy - radius * 0.3f, paint);
            }
            canvas.restore();
        }
    }
}
