/*
 * Restores a shape layer as a CImageLayer. The stored bitmap path is decoded, with a 1x1 ALPHA_8
 * fallback on null or exception, and the layer gets name, colour, blend mode, angles, flip,
 * matrix, location and perspective quad. Unlike the image layer, it copies no image rect, margin,
 * background or sort flag.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.MatrixUtil

class ShapeLayerData : LayerData() {
    override fun transform(editorView: EditorView): Layer {
        val image = try {
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }

        val layer = CImageLayer(editorView, image).init()

        layer.layerName = layerName
        layer.pickedColor = pickedColor
        layer.blendMode = blendMode
        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        // Copies only the first two flip factors into a new array, so the layer and this data
        // don't share one.
        layer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        layer.locationRect.set(locationRect)
        layer.perspectiveFlag = perspectiveFlag
        layer.quadrilateral.set(quadrilateral)

        return layer
    }
}
