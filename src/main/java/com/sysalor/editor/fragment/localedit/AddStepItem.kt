/*
 * Passes the editor's own layers to its addStepItem, with the flag false.
 */
package com.sysalor.editor.fragment.localedit

import com.sysalor.editor.view.editor.EditorView

internal fun addStepItem(editorView: EditorView) {
    editorView.addStepItem(editorView.layers, false)
}
