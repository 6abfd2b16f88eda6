package com.sysalor.editor.view.remove;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * The clone stamp's source point, in picture coordinates. A stroke starting at (touchStartX,
 * touchStartY) copies the picture from the same offset around the source; the source follows the
 * stroke.
 */
public class CopyLocation {
    private float copyStartX;
    private float copyStartY;
    private float touchStartX;
    private float touchStartY;
    private float x;
    private float y;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public void reset() {
        copyStartX = copyStartY = touchStartX = touchStartY = x = y = 0;
    }

    /** Moves the source point. */
    public void updateLocation(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** Starts a stroke at the touch point, remembering where the source was. */
    public void setStartPosition(float touchX, float touchY) {
        touchStartX = touchX;
        touchStartY = touchY;
        copyStartX = x;
        copyStartY = y;
    }

    /** The offset from a touched point to the point it copies from. */
    public float getOffsetX() {
        return copyStartX - touchStartX;
    }

    public float getOffsetY() {
        return copyStartY - touchStartY;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** A ring with a cross at the source point, as wide as the brush. */
    public void drawItSelf(Canvas canvas, float size) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(size / 16f);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(x, y, size / 2f, paint);
        canvas.drawLine(x - size / 4f, y, x + size / 4f, y, paint);
        canvas.drawLine(x, y - size / 4f, x, y + size / 4f, paint);
    }
}
