/*
 * Rebuilds an AddLayer from saved data. It decodes the source and layer images from their paths,
 * then creates and initialises the layer. Finally it overwrites the layer's fields with the stored
 * state and replays the saved mask into the layer's canvas.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AddLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.MatrixUtil

class AddLayerData : LayerData() {
    override fun transform(editorView: EditorView): Layer {
        val sourceBitmap: Bitmap = try {
            BitmapFactory.decodeFile(sourceBitmap)
        } catch (e: Throwable) {
            BitmapFactory.decodeFile(bitmap)
        }

        val bitmap = try {
            // A missing or undecodable file becomes a 1x1 ALPHA_8 placeholder.
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val layer = AddLayer(editorView, sourceBitmap).init()
        layer.bitmap = bitmap
        layer.layerName = layerName

        val maskBitmap = BitmapFactory.decodeFile(maskBitmap)
        // The canvas is cleared first, so without a mask it stays empty.
        layer.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        if (maskBitmap != null) layer.canvas.drawBitmap(maskBitmap, 0f, 0f, null)

        layer.pickedColor = pickedColor
        layer.isShowQuadrilateral = isShowQuadrilateral
        layer.isShowLocation = isShowLocation
        layer.blendMode = blendMode
        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        // Copied into a new array so the layer and this data do not share one.
        layer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layer.perspectiveFlag = perspectiveFlag
        // The matrix is stored as an array and converted back here.
        layer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        layer.locationRect.set(locationRect)
        layer.quadrilateral.set(quadrilateral)
        layer.adjustParams.set(adjustParams)
        return layer
    }
}
