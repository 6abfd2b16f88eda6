/*
 * Draws a foreground bitmap unscaled at the canvas origin. draw uses fBitmap, while fSourceBitmap
 * keeps the source. updateBitmap swaps only the drawn bitmap and refreshes. updateSourceBitmap
 * stores a copy as the source and the given bitmap as the drawn one, without a refresh.
 */
package com.sysalor.editor.view.editor.layer

import android.graphics.Bitmap
import android.graphics.Canvas
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.view.editor.EditorView

class ForegroundLayer(var editorView: EditorView, bitmap: Bitmap?) : Layer() {
    override var layerName = "ForegroundLayer"
    override var layerType = -13

    /**
     * A mutable ARGB_8888 copy, so the drawn bitmap can change without touching the source; a null
     * input leaves both null.
     */
    var fBitmap: Bitmap? = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
    var fSourceBitmap = bitmap

    override fun draw(canvas: Canvas) {
        fBitmap?.let {
            canvas.drawBitmap(
                it,
                0f, 0f, null
            )
        }
    }

    fun updateBitmap(bitmap: Bitmap?) {
        fBitmap = bitmap
        editorView.refresh()
    }

    fun updateSourceBitmap(bitmap: Bitmap?) {
        fSourceBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
        fBitmap = bitmap
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
    }

    override fun select() {

    }

    override fun release() {
        BitmapUtil.recycle(fSourceBitmap)
        BitmapUtil.recycle(fBitmap)
    }
}
