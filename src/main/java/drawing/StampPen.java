/*
 * Turns a pointer trace into a list of stamp positions and draws a bitmap at each one, while also
 * keeping a Path and start point for vector export through getPath and getStyle. lineTo begins a
 * stroke and always places a stamp; moveTo and quadTo place more only once the pointer has moved a
 * full stamp width or height from the last recorded point. Each stamp carries an index that later
 * picks its bitmap. The stamp list, path, paint and svgPoint are not created here, so they must be
 * assigned before the first lineTo or draw.
 */
package drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import app.svg.path.PathDrawer;
import app.svg.path.VectorPathSource;

import shape.ShapeRenderer;
import shape.StampPoint;

import com.caverock.androidsvg.StrokePoints;

import java.util.ArrayList;
import java.util.List;

public final class StampPen implements PathDrawer, VectorPathSource {
    public ArrayList<StampPoint> stamps;
    public int stampIndex;
    public float lastX;
    public float lastY;
    public int stampWidth;
    public int stampHeight;
    public Path path;
    public Paint paint;
    public boolean hasDraw = false;
    public int size;
    public Paint.Style style;
    public Paint bitmapPaint;
    public List<Bitmap> bitmaps;
    public StrokePoints svgPoint;
    public ShapeRenderer shape;

    @Override
    public void lineTo(float x, float y) {
        svgPoint.startX = x;
        svgPoint.startY = y;
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        hasDraw = true;
        StampPoint point = new StampPoint();
        point.index = this.stampIndex;
        // Stamp coordinates are top-left corners that centre the bitmap on the touch point; the
        // halves use integer division, so a width of 31 gives 15 and x = 100 stores 85.
        point.x = x - stampWidth / 2;
        point.y = y - stampHeight / 2;
        stamps.add(point);
        stampIndex++;
    }

    @Override
    public void moveTo(float x, float y) {
        if (isFarEnough(x, y)) {
            lastX = x;
            lastY = y;
            hasDraw = true;
            StampPoint point = new StampPoint();
            point.index = this.stampIndex;
            point.x = x - stampWidth / 2;
            point.y = y - stampHeight / 2;
            stamps.add(point);
            // An index of -1 is moved to 0 rather than incremented, so the next stamp starts the
            // bitmap cycle at the first bitmap.
            if (this.stampIndex == -1){
                stampIndex = 0;
            } else {
                stampIndex++;
            }
        }
    }

    @Override
    public void quadTo(float x, float y) {
        path.lineTo(x, y);
        // This stamp reuses the current index and leaves lastX/lastY unchanged, so repeated quadTo
        // calls measure distance from the last lineTo or moveTo point and can add several stamps
        // with the same index.
        if (isFarEnough(x, y)) {
            StampPoint point = new StampPoint();
            point.index = this.stampIndex;
            point.x = x - stampWidth / 2;
            point.y = y - stampHeight / 2;
            stamps.add(point);
        }
    }

    /**
     * Either axis alone is enough; with a 20x20 stamp, a move from (0,0) to (15,20) qualifies
     * because dy reaches 20.
     */
    public boolean isFarEnough(float x, float y) {//have moved enough
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        return dx >= stampWidth || dy >= stampHeight;
    }

    @Override
    public void setListener(ShapeRenderer listener) {
        shape = listener;
    }

    @Override
    public boolean isEmpty() {
        return hasDraw;
    }

    /**
     * Stamp indices cycle through bitmaps; a null or empty list draws nothing.
     */
    @Override
    public void draw(Canvas c) {
        if (c != null && bitmaps != null && bitmaps.size() > 0) {
            for (StampPoint point : stamps) {
                // Stamps are drawn in insertion order, so later ones cover earlier ones; index 5
                // with 3 bitmaps picks bitmap 2.
                c.drawBitmap(bitmaps.get(point.index % bitmaps.size()), point.x, point.y, bitmapPaint);
            }
        }
    }

    @Override
    public String toString() {
        return "\tplainPen: \tshap: " + shape + "\thasDraw: " + hasDraw + "\tsize: " + size + "\tstyle:" + style;
    }

    @Override
    public Path getPath() {
        return path;
    }

    @Override
    public StrokePoints getStyle() {
        return svgPoint;
    }
}
