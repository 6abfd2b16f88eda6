package com.sysalor.editor.view.doodle.core;

import android.graphics.Bitmap;

/**
 * The cutout canvas as its items and listeners see it.
 */
public interface IDoodle {
    /** The source picture. */
    Bitmap getBitmap();

    /** Brush size in screen pixels. */
    float getSize();

    /** Fit and zoom together: picture pixels to screen pixels. */
    float getAllScale();

    IDoodlePen getPen();

    void refresh();
}
