/*
 * Rebuilds a sticker layer from an image path and a separate mask path. The image falls back to
 * 1x1 ALPHA_8, and the mask falls back to an empty ARGB_8888 bitmap of the image's size. After
 * init the layer's canvas is cleared and the mask is drawn at the origin. Transform, colour, blend
 * and perspective fields are then copied.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.StickerLayer
import com.sysalor.editor.view.editor.util.MatrixUtil

class StickerLayerData : LayerData() {
    override fun transform(editorView: EditorView): Layer {
        val image = try {
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        // The mask is decoded after the image so that its fallback can match the image's width and
        // height.
        val mask = try {
            BitmapFactory.decodeFile(maskBitmap)
                ?: Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        } catch (e: Throwable) {
            Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)
        }
        val layer = StickerLayer(editorView, image).init()
        layer.layerName = layerName
        // Clearing first means the canvas ends up holding only the mask, including where the mask
        // is transparent.
        layer.canvas.drawColor(0, PorterDuff.Mode.CLEAR)
        layer.canvas.drawBitmap(mask, 0f, 0f, null)
        layer.pickedColor = pickedColor
        layer.blendMode = blendMode
        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        layer.flipScale = floatArrayOf(flipScale[0], flipScale[1])
        layer.perspectiveFlag = perspectiveFlag
        layer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        layer.locationRect.set(locationRect)
        layer.quadrilateral.set(quadrilateral)

        return layer
    }
}
