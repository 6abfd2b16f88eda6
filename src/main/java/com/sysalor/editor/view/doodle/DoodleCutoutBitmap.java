package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;

/**
 * The result of an automatic or lasso cutout.
 */
public class DoodleCutoutBitmap extends DoodleBitmapItem {
    public DoodleCutoutBitmap(DoodleView doodleView, Bitmap bitmap) {
        super(doodleView, bitmap);
    }
}
