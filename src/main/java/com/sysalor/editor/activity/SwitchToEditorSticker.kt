/*
 * Passes the editor's layers to addStepItem and is skipped when editorView is null.
 */
package com.sysalor.editor.activity

fun EditorActivity.switchToEditorSticker() {
    editorView?.let {
        it.addStepItem(it.layers, true)
    }
}
