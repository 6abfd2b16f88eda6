package com.sysalor.editor.view.remove;

import android.graphics.Bitmap;

import com.sysalor.editor.view.remove.core.IRemoveItem;

/**
 * What every removal step shares: the view it belongs to.
 */
public abstract class RemoveItemBase implements IRemoveItem {
    protected final RemoveView view;

    protected RemoveItemBase(RemoveView view) {
        this.view = view;
    }

    @Override
    public void setBackground(Bitmap bitmap) {
    }

    @Override
    public Bitmap getBackground() {
        return null;
    }
}
