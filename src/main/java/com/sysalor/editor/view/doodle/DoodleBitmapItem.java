package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.sysalor.editor.view.doodle.core.IDoodleItem;

/**
 * A step that replaces the whole cutout with a bitmap (a cutout result, a refined or smoothed
 * cutout, a smart-erased one).
 */
public abstract class DoodleBitmapItem implements IDoodleItem {
    protected final DoodleView doodleView;
    protected Bitmap bitmap;

    protected DoodleBitmapItem(DoodleView doodleView, Bitmap bitmap) {
        this.doodleView = doodleView;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (doodleView != null) doodleView.onItemChanged(this);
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
        if (bitmap == null || bitmap.isRecycled()) return cutout;
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    @Override
    public void drawPreview(Canvas canvas) {
    }
}
