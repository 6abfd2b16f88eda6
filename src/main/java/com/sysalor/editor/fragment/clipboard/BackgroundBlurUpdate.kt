/*
 * Blurs the editor's background layer on Dispatchers.Default and hands the new bitmap back to that
 * layer; does nothing when no editor view exists.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.view.editor.layer.BackgroundLayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ClipboardFragment.updateBackgroundBlur(blurRadius: Float) {
    val editorView = editorView ?: return
    // The cast requires the first layer to be a BackgroundLayer; anything else throws.
    val layer = editorView.layers[0] as BackgroundLayer
    val fragment = this
    val bitmap = withContext(Dispatchers.Default) {
        BackgroundBlurTask(fragment, layer, blurRadius)()
    }
    layer.updateBitmap(bitmap)
}
