/*
 * Builds the editor's layers once the view exists. It reads the watermark config and prepares the
 * background layer on the IO dispatcher, then adds that layer. A watermark layer is added only
 * when the config enables it and the icon has a pixel config. Finally it notifies the layer-add
 * listener with the background layer and hides the loading view. Any failure releases the view,
 * recycles the bitmap and finishes the activity.
 */
package com.sysalor.editor.activity

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.router.service.watermark.wrap.WatermarkWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun EditorActivity.initWatermark(bitmap: Bitmap) {
    try {
        val editorView = editorView ?: return
        val config = withContext(Dispatchers.IO) {
            WatermarkWrap.getWatermarkConfig()
        }
        val backgroundLayer = withContext(Dispatchers.IO) {
            BackgroundLayer(editorView, bitmap).init()
        }
        editorView.addLayer(backgroundLayer)
        val watermarkIcon = config.watermarkIcon
        if (config.showEditorWatermark && watermarkIcon != null && watermarkIcon.config != null) {
            val watermarkLayer = withContext(Dispatchers.IO) {
                // The layer gets a mutable copy, so the icon held by the config is never handed
                // over itself.
                val copyBitmap = watermarkIcon.copy(watermarkIcon.config!!, true)
                WatermarkLayer(editorView, copyBitmap).init()
            }
            editorView.addLayer(watermarkLayer)
            editorView.refresh()
        }

        editorView.onLayerAddListener?.invoke(backgroundLayer)
        showLoadingView(false)

    } catch (e: Throwable) {
        showLoadingView(false)
        e.printStackTrace()
        editorView?.release(false)
        BitmapUtil.recycle(bitmap)
        binding?.flEditor?.removeAllViews()
        editorView = null
        finish()
    }
}
