/*
 * Whenever a layer is added, reruns the color transfer from the first layer's source bitmap,
 * whichever layer was added.
 */
package com.sysalor.editor.activity

import com.sysalor.editor.view.editor.layer.Layer

class LayerAddListener(
    private val activity: ReplaceBgActivity
) : (Layer) -> Unit {
    override fun invoke(layer: Layer) {
        activity.editorView?.layers?.get(0)?.sourceBitmap?.let {
            activity.colorTransfer(it)
        }
    }
}
