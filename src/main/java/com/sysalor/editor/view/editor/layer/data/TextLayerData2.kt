/*
 * Rebuilds a TextLayer2 from saved layer state. It decodes the stored bitmap and mask image files,
 * using blank placeholder bitmaps when a file is missing or decoding throws. It then builds the
 * layer from the text data, replaces the layer canvas content with the mask, and copies the
 * appearance and transform fields across.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.PorterDuff
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.TextLayer2
import com.sysalor.editor.view.editor.util.MatrixUtil

class TextLayerData2 : LayerData() {
    var data: TextLayerData? = null

    override fun transform(editorView: EditorView): Layer {
        var bitmap = try {
            BitmapFactory.decodeFile(this.bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        // When the mask cannot be decoded, the blank ARGB_8888 fallback takes the main bitmap's
        // size, so after a failed main decode it is 1x1.
        var maskBitmap = try {
            BitmapFactory.decodeFile(this.maskBitmap)
                ?: Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        }

        val newLayer = TextLayer2(editorView, bitmap).init(this.data)
        newLayer.layerName = layerName
        // Clearing first means the canvas afterward holds only the mask pixels drawn at the
        // origin, not whatever init produced.
        newLayer.canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        newLayer.canvas.drawBitmap(maskBitmap, 0f, 0f, null)
        newLayer.pickedColor = pickedColor
        newLayer.blendMode = blendMode
        newLayer.rotateAngle = rotateAngle
        newLayer.lastAngle = lastAngle
        // A new two-element array is built so the layer never shares the data's flipScale array.
        newLayer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        newLayer.perspectiveFlag = perspectiveFlag
        newLayer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        newLayer.locationRect.set(locationRect)
        newLayer.quadrilateral.set(quadrilateral)
        return newLayer
    }
}
