/*
 * Rebuilds an AtmosphereLayer from saved data, restoring its image, name, blend mode, rotation,
 * matrix, location and perspective flag.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AtmosphereLayer
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.util.MatrixUtil

class AtmosphereLayerData : LayerData() {
    override fun transform(editorView: EditorView): Layer {
        val bitmap = try {
            // decodeFile returning null or throwing both fall back to a 1x1 ALPHA_8 placeholder.
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
        }
        val layer = AtmosphereLayer(editorView, bitmap!!).init()
        layer.bitmap = bitmap
        layer.layerName = layerName
        layer.blendMode = blendMode
        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        // Set after init() so the saved matrix and location replace whatever init() computed.
        layer.matrix.set(MatrixUtil.arrayToMatrix(matrix))
        layer.locationRect.set(locationRect)
        layer.perspectiveFlag = perspectiveFlag
        return layer
    }
}
