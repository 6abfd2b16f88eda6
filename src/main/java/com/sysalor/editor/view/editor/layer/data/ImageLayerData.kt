/*
 * Rebuilds an ImageLayer from serialized state. The stored bitmap path is decoded, with a 1x1
 * ALPHA_8 fallback on null or exception, and the layer is constructed and initialized. The shared
 * LayerData colour, blend, rotation, flip, matrix, location and perspective fields are then copied
 * onto it, along with this class's image rect, margin and background colour.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.ImageLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.MatrixUtil

class ImageLayerData : LayerData() {
    /**
     * Declared as a val, so it is changed in place, and transform copies its values into the
     * layer's own rect rather than handing over this instance.
     */
    val imageRect = RectF()
    var bgColor = 0
    var margin = 0f

    override fun transform(editorView: EditorView): Layer {
        val image = try {
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }

        val layer = ImageLayer(editorView, image).init()
        layer.layerName = layerName
        layer.pickedColor = pickedColor
        layer.blendMode = blendMode
        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        // A fresh two-element array keeps the layer from sharing this object's flipScale, and it
        // reads only indices 0 and 1.
        layer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        // The nine stored floats are converted to a Matrix and copied into the layer's existing
        // matrix.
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
