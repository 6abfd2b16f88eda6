package com.sysalor.editor.view.remove.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * One step on the removal canvas: a new picture (a clear item), a brush or shape stroke on the
 * removal mask, an eraser stroke, or a clone-stamp stroke.
 */
public interface IRemoveItem {
    /** The picture this step starts from; only clear items keep it. */
    void setBackground(Bitmap bitmap);

    Bitmap getBackground();

    /** Whether the item marks the removal mask (brush, shape, eraser) rather than the picture. */
    boolean isMask();

    /** Draws the item in picture coordinates. */
    void draw(Canvas canvas);
}
