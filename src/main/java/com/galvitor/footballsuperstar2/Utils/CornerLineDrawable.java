/*
 * Draws two short grey corner marks, one at the top-left and one at the bottom-right of the
 * canvas, for use as a view background.
 */
package com.galvitor.footballsuperstar2.Utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

class CornerLineDrawable extends Drawable {

    private Paint paint;

    public CornerLineDrawable() {
        paint = new Paint();
    }

    @Override
    public void draw(Canvas canvas) {
        float width = (float) canvas.getWidth();
        float height = (float) canvas.getHeight();

        // The colour and stroke are set again on every draw, so the shared Paint needs no other
        // setup.
        paint.setColor(0xFFCECECE);
        paint.setStrokeWidth(2);
        // Each mark is two 5-pixel lines meeting at the corner, forming a small L shape.
        canvas.drawLine(0, 0, 5, 0, paint);
        canvas.drawLine(0, 0, 0, 5, paint);

        canvas.drawLine(width - 5, height, width, height, paint);
        canvas.drawLine(width, height, width, height - 5, paint);


    }

    /**
     * Does nothing, so alpha set on this drawable never changes how it looks.
     */
    @Override
    public void setAlpha(int alpha) {

    }

    /**
     * Also a no-op: colour filters are ignored.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public int getOpacity() {
        // Reported as translucent because only thin lines are painted and the rest of the bounds
        // stays see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
