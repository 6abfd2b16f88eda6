/*
 * Holds the saved state of a watermark layer. Only isShowDelete takes part in equality and
 * hashing. transform decodes the stored bitmap path into a new WatermarkLayer and copies the name
 * and delete flag onto it.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.WatermarkLayer

class WatermarkLayerData : LayerData() {
    var isShowDelete: Boolean = true

    /**
     * Inherited LayerData fields are ignored, so two instances with the same flag compare equal
     * even when their bitmaps differ.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is WatermarkLayerData) return false
        return isShowDelete == other.isShowDelete
    }

    override fun hashCode(): Int {
        var result = 0
        // Because result starts at 0, the hash is just the Boolean hash: 1231 for true, 1237 for
        // false.
        result = 31 * result + isShowDelete.hashCode()
        return result
    }

    /**
     * If decoding throws or returns nothing, a 1x1 ALPHA_8 placeholder stands in so the layer can still be built.
     */
    override fun transform(editorView: EditorView): Layer {
        var bitmap = try {
            BitmapFactory.decodeFile(this.bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val layer = WatermarkLayer(editorView, bitmap).init()
        layer.layerName = layerName
        layer.enableDelete = isShowDelete
        return layer
    }
}
