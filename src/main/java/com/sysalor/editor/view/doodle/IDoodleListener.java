package com.sysalor.editor.view.doodle;

import android.graphics.Bitmap;

import com.sysalor.editor.view.doodle.core.IDoodle;

/**
 * Told when the cutout canvas is laid out, when its steps change (whether undo and redo are
 * possible) and when it has saved the cutout.
 */
public interface IDoodleListener {
    void onReady(IDoodle doodle);

    void onRefresh(boolean canUndo, boolean canRedo);

    void onSaved(IDoodle doodle, Bitmap bitmap, Runnable callback);
}
