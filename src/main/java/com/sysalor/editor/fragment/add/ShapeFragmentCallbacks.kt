/*
 * Shape fragment callbacks: back defers to onBackPressed, and a chosen bitmap masks the selected
 * layer and sets it to mode 5.
 */
package com.sysalor.editor.fragment.add

import android.graphics.Bitmap

fun AddFragment.onShapeFragmentBack() {
    onBackPressed()
}

fun AddFragment.onShapeMaskSelected(bitmap: Bitmap) {
    val selectedLayer = editorView?.selectedLayer
    selectedLayer?.setShapeMask(bitmap)
    selectedLayer?.mode = 5
    editorView?.refresh()
}
