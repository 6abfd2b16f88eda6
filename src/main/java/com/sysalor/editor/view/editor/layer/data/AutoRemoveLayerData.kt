/*
 * Rebuilds an AutoRemoveLayer from saved data. The source image constructs the layer, and the
 * separately saved layer image is applied through updateBitmap.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AutoRemoveLayer
import com.sysalor.editor.view.editor.layer.Layer

class AutoRemoveLayerData : LayerData() {
    override fun transform(editorView: EditorView): Layer {
        // If decoding the source path throws, the layer image path is decoded instead.
        val bitmap: Bitmap = try {
            BitmapFactory.decodeFile(sourceBitmap)
        } catch (e: Throwable) {
            BitmapFactory.decodeFile(this.bitmap)
        }

        val layerBitmap = try {
            // A null or failed decode yields a 1x1 ALPHA_8 placeholder.
            BitmapFactory.decodeFile(this.bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val layer = AutoRemoveLayer(editorView, bitmap).init()
        layer.updateBitmap(layerBitmap)
        layer.layerName = layerName
        layer.mode = mode
        return layer
    }
}
