/*
 * Rebuilds a CImageLayer from saved data. It restores the image, transform, geometry and sorting
 * flag, plus the image area, margin and background color that only this data class keeps.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.MatrixUtil

class CImageLayerData : LayerData() {
    /**
     * Copied into the layer's own imageRect rather than shared.
     */
    val imageRect = RectF()
    var margin = 0f
    var bgColor = 0
    override fun transform(editorView: EditorView): Layer {
        val bitmap = try {
            // A null or failed decode falls back to a 1x1 ALPHA_8 placeholder.
            BitmapFactory.decodeFile(this.bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val layer = CImageLayer(editorView, bitmap!!).init()
        layer.layerName = layerName
        layer.pickedColor = pickedColor
        layer.blendMode = blendMode
        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        // A fresh array, so the layer does not share this data's flipScale.
        layer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        layer.locationRect.set(locationRect)
        layer.imageRect.set(imageRect)
        layer.perspectiveFlag = perspectiveFlag
        layer.quadrilateral.set(quadrilateral)
        layer.enableSort = enableSort
        layer.margin = margin
        layer.bgColor = bgColor

        return layer
    }
}
