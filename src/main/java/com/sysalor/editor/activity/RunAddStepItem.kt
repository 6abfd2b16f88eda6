/*
 * Passes the editor view's own layer list and the compare flag to its addStepItem.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.view.editor.EditorView

internal suspend fun EditorActivity.runAddStepItem(editorView: EditorView, compare: Boolean) {
    editorView.run {
        addStepItem(layers, compare)
    }
}
