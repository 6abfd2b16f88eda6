/*
 * Decodes the image URI returned in an Intent on the IO dispatcher, correcting its orientation. It
 * either adds the image as a new, selected ClipboardLayer or swaps it into the ClipboardLayer that
 * is already selected.
 */
package com.sysalor.editor.activity

import android.content.Intent
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReplaceBgActivity.handleActivityResult(intent: Intent) {
    val bitmap = withContext(Dispatchers.IO) {
        BitmapUtil.decodeUriAndCorrectDirection(
            this@handleActivityResult,
            intent.data
        )
    }
    // editorView must be non-null here, or the !! throws.
    val layer = ClipboardLayer(
        editorView!!,
        bitmap,
        intent.data
    ).init()
    editorView?.addLayer(layer)
    editorView?.selectLayer(layer)
    // Color transfer uses the source bitmap of the first layer in the list, which need not be the
    // layer just added.
    editorView?.layers?.get(0)?.sourceBitmap?.let {
        colorTransfer(it)
    }
}

internal suspend fun ReplaceBgActivity.applyResultBitmap(data: Intent) {
    withContext(Dispatchers.IO) {
        BitmapUtil.decodeUriAndCorrectDirection(
            this@applyResultBitmap,
            data.data
        )
    }.let {
        val selectedLayer = editorView?.selectedLayer
        // If the selection is not a ClipboardLayer, the decoded bitmap is discarded.
        if (selectedLayer is ClipboardLayer) {
            selectedLayer.updateBitmap(it)
        }
    }
}
