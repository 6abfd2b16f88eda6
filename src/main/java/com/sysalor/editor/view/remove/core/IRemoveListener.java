package com.sysalor.editor.view.remove.core;

import android.graphics.Bitmap;

/**
 * Told when the canvas changed (whether undo and redo are possible), when it saved and when it is
 * laid out and ready.
 */
public interface IRemoveListener {
    void onRefresh(boolean undo, boolean redo);

    void onSaved(IRemove remove, Bitmap bitmap, Runnable runnable);

    void onReady(IRemove remove);
}
