/*
 * Base for selectable canvas items that keep a location, a scale (never below 0.1) and a rotation
 * in degrees about their pivot, the centre of the scaled bounds. Subclasses give the bounds and
 * draw at the origin. drawPreview scales, moves to the location and then turns about the pivot,
 * and apply draws the same way into the cutout. contains and canRotate repeat or undo that
 * transform for hit tests in picture coordinates, and each setter asks the view to redraw.
 */
package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.sysalor.editor.view.doodle.core.IDoodleSelectableItem;

/**
 * An item that can be selected, moved, scaled and turned about its pivot; a rotation drag starts
 * on the handle at the top-right corner of its bounds.
 */
public abstract class DoodleRotatableItemBase implements IDoodleSelectableItem {
    protected final DoodleView doodleView;
    private final PointF location = new PointF();
    private float rotate;
    private float scale = 1f;
    private boolean selected;
    private boolean rotating;

    protected DoodleRotatableItemBase(DoodleView doodleView) {
        this.doodleView = doodleView;
    }

    /** The unrotated, unscaled bounds relative to the location. */
    protected abstract RectF getBounds();

    /** Draws the item at the origin; the base class places, turns and scales it. */
    protected abstract void doDraw(Canvas canvas);

    public boolean isRotating() {
        return rotating;
    }

    public void setIsRotating(boolean rotating) {
        this.rotating = rotating;
    }

    /** Whether (x, y) is on the rotation handle (within 24 screen pixels of the top-right corner). */
    public boolean canRotate(float x, float y) {
        RectF b = getBounds();
        // The corner is scaled and taken relative to the location, so the pivot passed to
        // setRotate is made relative too.
        float[] corner = {b.right * scale, b.top * scale};
        android.graphics.Matrix m = new android.graphics.Matrix();
        m.setRotate(rotate, getPivotX() - location.x, getPivotY() - location.y);
        m.mapPoints(corner);
        // 24 screen pixels become picture pixels; at total scale 2 the reach is 12.
        float reach = 24f / doodleView.getAllScale();
        float dx = location.x + corner[0] - x;
        float dy = location.y + corner[1] - y;
        return dx * dx + dy * dy <= reach * reach;
    }

    @Override
    public boolean contains(float x, float y) {
        float[] p = {x, y};
        android.graphics.Matrix m = new android.graphics.Matrix();
        // The point is turned back by the item's rotation about the pivot, so it can be tested
        // against unrotated bounds.
        m.setRotate(-rotate, getPivotX(), getPivotY());
        m.mapPoints(p);
        RectF b = new RectF(getBounds());
        // The edges scale about the location, not the centre, as drawPreview's scale after
        // translate does.
        b.set(b.left * scale, b.top * scale, b.right * scale, b.bottom * scale);
        b.offset(location.x, location.y);
        return b.contains(p[0], p[1]);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        doodleView.refresh();
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public PointF getLocation() {
        return location;
    }

    @Override
    public void setLocation(float x, float y) {
        location.set(x, y);
        doodleView.refresh();
    }

    @Override
    public float getPivotX() {
        // With bounds 0..100 wide, scale 2 and location x 10, pivotX is 10 + 50 * 2 = 110.
        return location.x + getBounds().centerX() * scale;
    }

    @Override
    public float getPivotY() {
        return location.y + getBounds().centerY() * scale;
    }

    @Override
    public float getItemRotate() {
        return rotate;
    }

    @Override
    public void setItemRotate(float degrees) {
        rotate = degrees;
        doodleView.refresh();
    }

    @Override
    public float getScale() {
        return scale;
    }

    @Override
    public void setScale(float scale) {
        // Scales below 0.1 are raised to 0.1, so the item cannot shrink to nothing.
        this.scale = Math.max(0.1f, scale);
        doodleView.refresh();
    }

    @Override
    public boolean isDoodleEditable() {
        return true;
    }

    /** Paints the item into the cutout. */
    @Override
    public Bitmap apply(Bitmap cutout) {
        Bitmap out = cutout.isMutable() ? cutout : cutout.copy(Bitmap.Config.ARGB_8888, true);
        drawPreview(new Canvas(out));
        return out;
    }

    @Override
    public void drawPreview(Canvas canvas) {
        canvas.save();
        // Canvas calls apply in reverse to the drawing: doDraw's output is scaled, moved to the
        // location, then turned about the pivot.
        canvas.rotate(rotate, getPivotX(), getPivotY());
        canvas.translate(location.x, location.y);
        canvas.scale(scale, scale);
        doDraw(canvas);
        canvas.restore();
    }
}
