/*
 * Rebuilds a cutout layer from saved data by decoding three stored file paths: the source image,
 * the cutout result and the mask. A CutoutLayer is built and initialized on the source image, and
 * then it gets its name, cutout bitmap, mask and mode. A path that decodes to null or throws
 * becomes a 1x1 ALPHA_8 bitmap, so transform returns a layer even when files are missing.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.CutoutLayer
import com.sysalor.editor.view.editor.layer.Layer

class CutoutLayerData : LayerData() {
    /**
     * Overrides the base default of 3, and transform copies it onto the rebuilt layer.
     */
    override var mode: Int = 21

    override fun transform(editorView: EditorView): Layer {
        val sourceImage = try {
            BitmapFactory.decodeFile(sourceBitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val cutoutBitmap = try {
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }

        val maskImage = try {
            BitmapFactory.decodeFile(maskBitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }

        // The layer is configured only after init() returns, so the bitmap and mask updates act on
        // an initialized layer.
        val layer = CutoutLayer(editorView, sourceImage).init()
        layer.layerName = layerName
        layer.updateBitmap(cutoutBitmap)
        layer.updateMask(maskImage)
        layer.mode = mode

        return layer
    }
}
