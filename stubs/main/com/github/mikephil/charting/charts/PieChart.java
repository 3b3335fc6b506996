// Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts), only what the app calls.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A full pie (no hole, no centre text, no legend, no touch) drawn in the largest centred circle
 * that fits. Slices start at the rotation angle (degrees clockwise from 3 o'clock, default 270 =
 * 12 o'clock) and go clockwise; each non-empty label is drawn at the middle of its slice.
 */
public class PieChart extends View {

    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private PieData data;
    private float rotationAngle = 270f;
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Values are never drawn by this stand-in, so this has no effect. */
    public void setUsePercentValues(boolean enabled) {
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    /** This stand-in never draws a hole. */
    public void setDrawHoleEnabled(boolean enabled) {
    }

    /** This stand-in never draws centre text. */
    public void setDrawCenterText(boolean enabled) {
    }

    public void setRotationAngle(float angle) {
        rotationAngle = angle;
    }

    /** This stand-in has no touch rotation. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** This stand-in has no touch highlight. */
    public void setHighlightPerTapEnabled(boolean enabled) {
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    /**
     * Size in dp.
     */
    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setData(PieData data) {
        this.data = data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing without data; MPAndroidChart draws its no-data text instead.
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        float total = 0f;
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0) {
                total += entry.getValue();
            }
        }
        if (total <= 0f) {
            return;
        }

        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            if (value <= 0) {
                continue;
            }
            float sweep = value / total * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, paint);
            angle += sweep;
        }

        paint.setColor(entryLabelColor);
        paint.setTextSize(entryLabelTextSize * getResources().getDisplayMetrics().density);
        paint.setTextAlign(Paint.Align.CENTER);
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            float value = entry.getValue();
            if (value <= 0) {
                continue;
            }
            float sweep = value / total * 360f;
            String label = entry.getLabel();
            if (label != null && !label.isEmpty()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = cx + (float) Math.cos(mid) * radius * 0.6f;
                float y = cy + (float) Math.sin(mid) * radius * 0.6f - (paint.ascent() + paint.descent()) / 2f;
                canvas.drawText(label, x, y, paint);
            }
            angle += sweep;
        }
    }
}
