/*
 * Forwards LiveData changes to the editor activity's undo or redo stack handler, using the kind
 * fixed at construction. The changed value is cast to a List before it is passed on.
 */
package com.sysalor.editor.activity;

import androidx.lifecycle.Observer;

import java.util.List;

public final class EditorViewObserver implements Observer<Object> {
    public final EditorActivity editorActivity;
    public final int observerKind;
    public EditorViewObserver(EditorActivity editorActivity,int observerKind) {
        this.observerKind = observerKind;
        this.editorActivity = editorActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        // Kind 0 goes to the redo handler, and every other kind goes to the undo handler.
        switch (observerKind) {
            default:{
                EditorActivityInitEditorView1Kt.observerUndoStackChanged(editorActivity, (List) obj);
                break;
            }
            case 0:{
                EditorActivityInitEditorView1Kt.observerRedoStackChanged(editorActivity, (List) obj);
                break;
            }
        }
    }
}
