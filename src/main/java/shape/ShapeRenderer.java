package shape;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws a pen's stroke onto a canvas with the pen's paint. */
public interface ShapeRenderer {
    void render(Canvas canvas, Paint paint);
}
