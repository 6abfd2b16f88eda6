/*
 * Minimal layer that only registers its fixed name in the editor's layer list.
 */
package com.sysalor.editor.view.editor.layer

import com.sysalor.editor.view.editor.EditorView

class EmptyLayer(var editorView: EditorView) : Layer() {
    override var layerName = "EmptyLayer"

    init {
        editorView.layerNames.add(layerName)
    }
}
