/*
 * Applies an outline item's background to every CImageLayer in a list. Type 2 tiles a resource
 * element over the item's default color, and type 3 resets to plain white with no bitmap. The work
 * runs on Dispatchers.Default while the loading view is shown. Both each layer and the fragment's
 * own bgColor and backgroundBitmap are updated, so the fragment ends up holding the last image
 * layer's values.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Color
import android.view.View

import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.bean.OutlineItemBean
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.EditorUtil

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun ClipboardFragment.updateLayersBackBitmap(
    list: ArrayList<Layer>,
    item: OutlineItemBean,
) {
    binding?.viewLoading?.root?.visibility = View.VISIBLE
    withContext(Dispatchers.Default) {
        fillLayersBackground(list, item)
    }

    delay(500)
    editorView?.refresh()
    binding?.viewLoading?.root?.visibility = View.GONE
}

private fun ClipboardFragment.fillLayersBackground(
    list: ArrayList<Layer>,
    item: OutlineItemBean
) {
    list.forEach {
        if (it is CImageLayer) {
            when (item.itemType) {
                2 -> {
                    it.bgColor = item.defaultColor

                    val width = 50
                    val bgLayerWidth = 300f
                    // The height keeps the layer's aspect ratio at a fixed width of 300; for
                    // example, a 600×400 rect gives a ratio of 1.5 and a height of 200.
                    val bgLayerHeight = bgLayerWidth / (it.locationRect.width() / it.locationRect.height())
                    var elementBitmap = BitmapUtil.decodeResource(requireContext(), item.elementResId, width, width)

                    // The element is resized to 50 pixels wide and a sixth of the background
                    // height tall, for example 33 for a height of 200, then tiled across 300 by
                    // height.
                    elementBitmap = BitmapUtil.scaleBitmap(elementBitmap, width, bgLayerHeight.toInt() / 6)
                    elementBitmap = EditorUtil.fillBitmap(elementBitmap, bgLayerWidth.toInt(), bgLayerHeight.toInt())
                    it.bgBitmap = elementBitmap

                    bgColor = item.defaultColor
                    backgroundBitmap = it.bgBitmap
                }

                3 -> {
                    it.bgColor = Color.WHITE
                    bgColor = Color.WHITE
                    it.bgBitmap = null
                    backgroundBitmap = null
                }
            }
        }
    }
}
