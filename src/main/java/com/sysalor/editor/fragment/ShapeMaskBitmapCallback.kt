/*
 * Sets a received bitmap as the selected layer's shape mask, switches its mode to 5, then redraws.
 */
package com.sysalor.editor.fragment

import android.graphics.Bitmap

internal class ShapeMaskBitmapCallback(private val fragment: EditorMaskFragment) : (Bitmap) -> Unit {
    override fun invoke(t: Bitmap) {
        val currentLayer = fragment.editorView?.selectedLayer
        currentLayer?.setShapeMask(t)
        currentLayer?.mode = 5
        fragment.editorView?.refresh()
    }
}
