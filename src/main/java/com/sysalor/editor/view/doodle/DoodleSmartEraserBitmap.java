package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;

/**
 * The cutout being erased by colour: the smart eraser changes this bitmap in place while the finger moves.
 */
public class DoodleSmartEraserBitmap extends DoodleBitmapItem {
    public DoodleSmartEraserBitmap(DoodleView doodleView, Bitmap bitmap) {
        super(doodleView, bitmap);
    }
}
