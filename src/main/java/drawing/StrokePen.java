/*
 * Draws a freehand stroke. The constructor builds a round-capped, anti-aliased paint and an empty
 * path; lineTo starts a new path at the touch point, moveTo adds smoothed quadratic curves, and
 * draw stores the stroke's end point in svgPoint before handing the paint to the shape renderer.
 * Because the renderer works from this shared state, setListener changes how the stroke is
 * rendered without changing how points are collected.
 */
package drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.svg.path.PathDrawer;
import app.svg.path.VectorPathSource;

import shape.ShapeDrawer;
import shape.ShapeRenderer;

import com.caverock.androidsvg.StrokePoints;

public final class StrokePen implements PathDrawer, VectorPathSource {
    /**
     * Only selects the label in toString: 1 and 0 get their own labels, and any other value falls
     * back to the plain label.
     */
    public final int mode;
    public float lastX;
    public float lastY;
    public Path path = null;
    public Paint paint = null;
    public boolean hasDraw = false;
    public final int size;
    public final Paint.Style style;
    public StrokePoints svgPoint = null;
    public ShapeRenderer shape = null;

    public StrokePen(int strokeWidth, int color, Paint.Style style,int mode) {
        this.mode=mode;
        this.lastX = 0;
        this.lastY = 0;
        this.size = strokeWidth;
        this.style = style;
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStyle(style);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        svgPoint = new StrokePoints();
        // The default renderer is given this pen and 1; setListener can replace it later.
        shape = new ShapeDrawer(this, 1);
        path = new Path();
    }

    @Override
    public void lineTo(float x, float y) {
        svgPoint.startX = x;
        svgPoint.startY = y;
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
    }

    @Override
    public void moveTo(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Moves under 4 px on both axes are ignored and the last point is kept, so small steps add
        // up until one axis reaches 4.
        if (dx >= 4 || dy >= 4) {
            // The previous point is the control point and the curve ends at the midpoint; from
            // (0,0) to (10,4) it ends at (5,2), and the next curve continues from there, giving a
            // smooth chain.
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            this.hasDraw = true;
        }
    }

    @Override
    public void quadTo(float x, float y) {
        path.lineTo(x, y);
    }

    @Override
    public void setListener(ShapeRenderer listener) {
        shape = listener;
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public StrokePoints getStyle() {
        return svgPoint;
    }

    @Override
    public boolean isEmpty() {
        return hasDraw;
    }

    @Override
    public void draw(Canvas c) {
        if (c != null) {
            // The end point is refreshed on every draw from the last accepted moveTo or lineTo
            // point, so the renderer always sees the latest position.
            svgPoint.endX = lastX;
            svgPoint.endY = lastY;
            shape.render(c, paint);
        }
    }

    @Override
    public String toString() {
        switch (mode){
            case 1 ->{
                return "\tEmboss: \tshap: " + shape + "\thasDraw: " + hasDraw + "\tsize: " + size + "\tstyle:" + style;
            }
            case 0 ->{
                return "type:blurPen: \tshap: " + shape + "\thasDraw: " + hasDraw + "\tsize: " + size + "\tstyle:" + style;
            }
            default -> {
                return "\tplainPen: \tshap: " + shape + "\thasDraw: " + hasDraw + "\tsize: " + size + "\tstyle:" + style;
            }
        }
    }
}
