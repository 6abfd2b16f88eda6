/*
 * Finds the selected layer's index in the editor's layer list and passes it to the editor view's
 * selection listener.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.view.editor.layer.Layer

internal class LayerSelect(private val editorActivity: EditorActivity) : (Layer) -> Unit {
    override fun invoke(layer: Layer) {
        try {
            // A layer that is not in the list gives -1; the 0 fallback applies only when the view
            // or the list is null.
            val index = editorActivity.editorView?.layers?.indexOf(layer) ?: 0
            editorActivity.editorView?.onLayerSelectListener?.invoke(index)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
