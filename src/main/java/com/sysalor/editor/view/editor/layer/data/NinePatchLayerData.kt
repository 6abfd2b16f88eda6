/*
 * Rebuilds a nine-patch layer by decoding the stored bitmap, reading its nine-patch chunk with
 * NinePatchUtil, and redrawing the image without its border markers. A NinePatchLayer is then
 * built from the cleaned image and the chunk, and it gets its stretch direction, name, angles,
 * location and sort flag.
 */
package com.sysalor.editor.view.editor.layer.data

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import com.sysalor.editor.util.NinePatchUtil
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.Layer
import com.sysalor.editor.view.editor.layer.NinePatchLayer

class NinePatchLayerData : LayerData() {
    var stretchDirect = 0
    override fun transform(editorView: EditorView): Layer {
        // The fallback is 3x3 so that the 1 px inset crop below still leaves a 1x1 interior.
        var sourceImage = try {
            BitmapFactory.decodeFile(bitmap) ?: Bitmap.createBitmap(3, 3, Bitmap.Config.ALPHA_8)
        } catch (e: Throwable) {
            Bitmap.createBitmap(3, 3, Bitmap.Config.ALPHA_8)
        }

        val chunk = NinePatchUtil.readChunk(sourceImage)

        // Redraw the image without its 1px nine-patch border markers
        val bitmap = Bitmap.createBitmap(sourceImage.width, sourceImage.height, Bitmap.Config.ARGB_8888)
        // If cropping throws, for example on a 2 px wide decode that gives a width of 0,
        // sourceImage keeps its markers. The chunk read earlier is used either way.
        try {
            val canvas = Canvas(bitmap)
            // The interior is drawn at (1,1) into a same-size ARGB_8888 bitmap, so a 10x10 source
            // stays 10x10 with an 8x8 interior and a transparent 1 px frame.
            val result = Bitmap.createBitmap(sourceImage, 1, 1, sourceImage.width - 2, sourceImage.height - 2)
            canvas.drawBitmap(result, 1f, 1f, null)
            sourceImage = bitmap
        } catch (e: Throwable) {
        }

        val layer = NinePatchLayer(editorView, sourceImage, chunk).init()
        layer.stretchDirect = stretchDirect
        layer.layerName = layerName

        layer.rotateAngle = rotateAngle
        layer.lastAngle = lastAngle
        layer.locationRect.set(locationRect)
        layer.enableSort = enableSort

        return layer
    }
}
