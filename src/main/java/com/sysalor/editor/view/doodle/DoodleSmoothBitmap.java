package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;

/**
 * The cutout after its edges were smoothed.
 */
public class DoodleSmoothBitmap extends DoodleBitmapItem {
    public DoodleSmoothBitmap(DoodleView doodleView, Bitmap bitmap) {
        super(doodleView, bitmap);
    }
}
