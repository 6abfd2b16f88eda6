package shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.svg.path.VectorPathSource;

/** Renders a pen by drawing the path it has collected; kind names the pen it serves. */
public final class ShapeDrawer implements ShapeRenderer {
    public final VectorPathSource source;
    public final int kind;

    public ShapeDrawer(VectorPathSource source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public void render(Canvas canvas, Paint paint) {
        Path path = source.getPath();
        if (path != null) {
            canvas.drawPath(path, paint);
        }
    }
}
