/*
 * Stacks a background layer from the source bitmap under an add layer made from editBitmap, then
 * locks the view and redraws it.
 */
package com.sysalor.editor.fragment.add

import android.graphics.Bitmap

import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.layer.BackgroundLayer

suspend fun AddFragment.addEditorLayers(sourceBitmap: Bitmap) {
    val backgroundLayer = BackgroundLayer(editorView!!, sourceBitmap).init()
    editorView?.addLayer(backgroundLayer)
    // Added second, because other code reads layers[1] as the AddLayer.
    val addLayer = AddLayer(editorView!!, editBitmap!!).init()
    editorView?.addLayer(addLayer)
    editorView?.isLocked = true
    editorView?.let { it.addStepItem(editorView!!.layers, false) }
    editorView?.refresh()
}
