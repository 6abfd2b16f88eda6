/*
 * Passes the editor view's layers to addStepItem, doing nothing when no editor view exists.
 */
package com.sysalor.editor.activity

internal suspend fun EditorActivity.switchToEditorText() {
    val view = editorView ?: return
    view.addStepItem(view.layers, true)
}
