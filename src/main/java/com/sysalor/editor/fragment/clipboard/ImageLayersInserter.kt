/*
 * Decodes each picked image URI to a bounded bitmap and adds it to the editor as an image layer.
 * Nothing happens when either the URI list or the editor view is null.
 */
package com.sysalor.editor.fragment.clipboard

import android.net.Uri
import com.sysalor.common.util.BitmapUtil
import com.sysalor.common.util.DimenUtil
import com.sysalor.editor.view.editor.layer.CImageLayer

internal class ImageLayersInserter(
    private val fragment: ClipboardFragment,
    private val imageList: ArrayList<Uri>?
) {

    fun addImageLayers() {
        imageList?.let {
            fragment.editorView?.let { editorView ->
                val j = editorView.layers.size - 1
                var i = 0
                for (uri in it) {
                    // Bound is one fifth of the larger screen side. For example, on 1080×2400 both
                    // decode limits are 480 px.
                    val maxSide = Math.max(
                        DimenUtil.getWidthInPx(fragment.context),
                        DimenUtil.getHeightInPx(fragment.context)
                    ) / 5f
                    // requireContext throws if the fragment is detached partway through the loop.
                    val bitmap = BitmapUtil.decodeUriAndCorrectDirection(
                        fragment.requireContext(),
                        uri,
                        maxSide.toInt(),
                        maxSide.toInt()
                    )
                    editorView.addLayer(CImageLayer(editorView, bitmap).init(j + i))
                    i++
                }
            }
        }
    }
}
