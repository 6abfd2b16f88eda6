package com.sysalor.editor.view.remove;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A new picture: everything marked or stamped before it is done with, and later steps start from
 * its background.
 */
public class RemoveItemClear extends RemoveItemBase {
    private Bitmap background;

    public RemoveItemClear(RemoveView view) {
        super(view);
    }

    @Override
    public void setBackground(Bitmap bitmap) {
        background = bitmap;
        if (view != null) view.refresh();
    }

    @Override
    public Bitmap getBackground() {
        return background;
    }

    @Override
    public boolean isMask() {
        return false;
    }

    @Override
    public void draw(Canvas canvas) {
        if (background != null && !background.isRecycled()) {
            canvas.drawBitmap(background, 0, 0, null);
        }
    }
}
