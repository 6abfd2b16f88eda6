/*
 * An undoable stroke step of DoodleView that changes the cutout along a path. It reads the view's
 * pen, size, feather and restore alpha once, when it is built, so later changes to those settings
 * leave existing strokes alone. An eraser stroke clears alpha with DST_OUT, blurred by the feather
 * when that is positive. A restore stroke paints the source picture through a clamped bitmap
 * shader at the restore alpha. Instances come from toPath, and updatePath reports the change so
 * the view recomputes or refreshes.
 */
package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;

import com.sysalor.editor.view.doodle.core.IDoodleItem;

/**
 * A stroke that erases the cutout (eraser pen, feathered) or brings the source picture back
 * (restore pen, at the restore alpha).
 */
public class DoodleEraserPath implements IDoodleItem {
    private final DoodleView doodleView;
    private final Path path = new Path();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean restore;

    private DoodleEraserPath(DoodleView doodleView) {
        this.doodleView = doodleView;
        restore = doodleView.getPen() == DoodlePen.RESTORE;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        // The size is in screen pixels, so dividing by the total scale gives picture pixels; size
        // 40 at total scale 2 gives a 20 px stroke.
        paint.setStrokeWidth(doodleView.getSize() / doodleView.getAllScale());
        float feather = doodleView.getEraseFeather();
        if (!restore && feather > 0) {
            paint.setMaskFilter(new BlurMaskFilter(feather, BlurMaskFilter.Blur.NORMAL));
        }
        if (restore) {
            Bitmap source = doodleView.getBitmap();
            // The shader sits in picture coordinates, the same as the cutout, so restored pixels
            // line up with the source.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAlpha(Math.round(doodleView.getRestoreAlpha()));
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        }
    }

    public static DoodleEraserPath toPath(DoodleView doodleView, Path path) {
        DoodleEraserPath item = new DoodleEraserPath(doodleView);
        item.path.set(path);
        return item;
    }

    public void updatePath(Path path) {
        this.path.set(path);
        // The view replays all steps if this one is already committed; otherwise it only refreshes
        // the shown bitmap.
        doodleView.onItemChanged(this);
    }

    /** Steps on the whole cutout sit at the picture's origin. */
    @Override
    public PointF getLocation() {
        return new PointF();
    }

    @Override
    public boolean isDoodleEditable() {
        return false;
    }

    @Override
    public Bitmap apply(Bitmap cutout) {
        // A mutable cutout is drawn on in place and returned; an immutable one is copied first.
        Bitmap out = cutout.isMutable() ? cutout : cutout.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(out).drawPath(path, paint);
        return out;
    }

    @Override
    public void drawPreview(Canvas canvas) {
    }
}
