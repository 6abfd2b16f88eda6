/*
 * Builds and initialises a background layer around the bitmap, adds it to the editor view, and
 * returns it.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer2

internal fun addBackgroundLayer(
    editorView: EditorView,
    bitmap: Bitmap
) = BackgroundLayer2(editorView, bitmap).init().also {
    editorView.addLayer(it)
}
