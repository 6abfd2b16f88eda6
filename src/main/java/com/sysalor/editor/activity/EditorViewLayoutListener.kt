/*
 * Builds the editor once the edit container has been laid out. It loads the source size and
 * default bitmap, then creates the EditorView and wires its layer listeners. It adds a background
 * layer and, if a cutout bitmap is cached, a clipboard layer. Finally it refreshes, loads the
 * watermark config in a coroutine and unregisters itself, so the setup runs only once.
 */
package com.sysalor.editor.activity

import android.net.Uri
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.extension.isUseful
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import kotlinx.coroutines.launch

class EditorViewLayoutListener(
    private val activity: ReplaceBgActivity
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val originImageUri = activity.intent.getParcelableExtra<Uri>("extra_origin_image_uri")

        activity.initSourceImageSize()
        activity.initDefaultBitmap()

        // Without a usable default bitmap no editor can be built, so the activity closes.
        if (!isUseful(activity.defaultBitmap)) {
            activity.finish()
            return
        }

        activity.editorView = EditorView(activity, activity.defaultBitmap!!,activity.projectPath)
        activity.binding?.flEdit?.addView(activity.editorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        activity.editorView?.onLayerCopyListener = LayerCopyCheck(activity)
        activity.editorView?.enableZoom = false
        activity.editorView?.onLayerSelectListener = LayerSelectListener(activity)
        activity.editorView?.onLayerAddListener = LayerAddListener(activity)
        activity.editorView?.onLayerEditListener = LayerEditListener(activity)
        activity.editorView?.addLayer(BackgroundLayer(activity.editorView!!, activity.defaultBitmap!!,true).init())
        BitmapCache.outputBitmap?.let {
            // The cached cutout becomes a clipboard layer that keeps the origin image URI, falling
            // back to the intent's data URI.
            val clipboardLayer = ClipboardLayer(activity.editorView!!, it,originImageUri ?: activity.intent.data,true).init()
            clipboardLayer.enableDelete = false
            activity.editorView?.addLayer(clipboardLayer)
            // Feeds the first layer's source bitmap to the color transfer.
            activity.editorView?.layers?.get(0)?.sourceBitmap?.let {
                activity.colorTransfer(it)
            }
        }

        activity.editorView?.refresh()
        activity.launch { activity.initWatermarkConfig() }
        activity.binding?.flEdit?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }
}
