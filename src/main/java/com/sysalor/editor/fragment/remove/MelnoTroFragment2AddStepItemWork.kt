/*
 * Passes the editor view's layers to addStepItem, skipping when absent.
 */
package com.sysalor.editor.fragment.remove

internal fun MelnoTroFragment2.addStepItemWork() {
    editorView?.let { it.addStepItem(it.layers, false) }
}
