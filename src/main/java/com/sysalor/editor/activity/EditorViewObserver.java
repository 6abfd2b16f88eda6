package com.sysalor.editor.activity;

import androidx.lifecycle.t0_2;

import java.util.List;

/**
 * Observer routed by observerKind: 0 sends the list to the redo handler, and any other value sends
 * it to the undo handler.
 */
public final class EditorViewObserver implements t0_2 {
    public final EditorActivity editorActivity;
    public final int observerKind;
    public EditorViewObserver(EditorActivity editorActivity,int observerKind) {
        this.observerKind = observerKind;
        this.editorActivity = editorActivity;
    }

    @Override
    public final void a(Object obj) {
        // Both branches cast obj to List, so a value of another type throws ClassCastException.
        switch (observerKind) {
            default:{
                EditorActivity$initEditorView$1.onUndoStackChanged(editorActivity, (List) obj);
                break;
            }
            case 0:{
                EditorActivity$initEditorView$1.onRedoStackChanged(editorActivity, (List) obj);
                break;
            }
        }
    }
}
