/*
 * Restores a local-edit layer in the same steps as a cutout: source, edited bitmap and mask are
 * decoded from their paths, each with a 1x1 ALPHA_8 fallback. A LocalEditLayer is built on the
 * source image and then gets its name, bitmap, mask, mode and brush size.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.LocalEditLayer

class LocalEditLayerData : LayerData() {
    /**
     * Overrides the base default of 3 and is copied to the layer.
     */
    override var mode = 35
    /**
     * Saved brush size, which transform applies to the layer's lineSize; it is 20 when never set.
     */
    var paintSize = 20f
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

        val layer = LocalEditLayer(editorView, sourceImage).init()
        layer.layerName = layerName
        layer.updateBitmap(cutoutBitmap)
        layer.updateMask(maskImage)
        layer.mode = mode
        layer.lineSize = paintSize

        return layer
    }
}
