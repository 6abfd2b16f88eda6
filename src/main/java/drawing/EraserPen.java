/*
 * Records an eraser stroke as a smoothed Path. lineTo starts a fresh path at the touch point,
 * moveTo adds quadratic curves once the pointer has moved far enough, quadTo appends a straight
 * segment, and draw paints the path. Neither path nor paint is created here, so both must be
 * assigned before the first call.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.svg.path.PathDrawer;

public final class EraserPen implements PathDrawer {
    public float lastX;
    public float lastY;
    public Path path;
    public Paint paint;
    public boolean hasDraw = false;
    public int size;

    @Override
    public void lineTo(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 px on both axes are skipped and lastX/lastY stay put, so jitter builds up
        // until one axis reaches 4; from (0,0), (3,5) passes because dy is 5.
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            hasDraw = true;
        }
    }

    @Override
    public void quadTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public boolean isEmpty() {
        return hasDraw;
    }

    @Override
    public void draw(Canvas c) {
        if (c != null) {
            c.drawPath(path, paint);
        }
    }

    @Override
    public String toString() {
        return  "eraser：" + " size is" + size;
    }
}
