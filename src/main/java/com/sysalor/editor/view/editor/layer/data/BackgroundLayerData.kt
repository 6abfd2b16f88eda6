/*
 * Rebuilds a BackgroundLayer from saved data, reading both images either from app assets or from
 * files, and carries over blur radius, picked color and adjustment parameters.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.Layer

class BackgroundLayerData : LayerData() {
    var blurRadius = 0f

    /**
     * Extends the base equality with blurRadius; hashCode mixes it in the same way, so equal
     * objects hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BackgroundLayerData) return false
        if (!super.equals(other)) return false

        if (blurRadius != other.blurRadius) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + blurRadius.hashCode()
        return result
    }

    override fun transform(editorView: EditorView): Layer {
        val bitmap: Bitmap = try {
            // resType 1 treats the stored strings as asset paths; any other value treats them as
            // file paths.
            if (resType == 1) {
                editorView.context.assets.open(this.bitmap!!).use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(this.bitmap)
            }
        } catch (e: Throwable) {
            // Any failure here, including a missing asset, yields a 1x1 ALPHA_8 placeholder.
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val sourceBitmap: Bitmap = try {
            if (resType == 1) {
                editorView.context.assets.open(this.sourceBitmap!!).use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(this.sourceBitmap)
            }
        } catch (e: Throwable) {
            // Without a source image, a mutable ARGB_8888 copy of the layer image is used.
            bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        val layer = BackgroundLayer(editorView, sourceBitmap).init()
        layer.bitmap = bitmap
        layer.layerName = layerName
        layer.pickedColor = pickedColor
        layer.blurRadius = blurRadius
        layer.adjustParams.set(adjustParams)

        return layer
    }
}
