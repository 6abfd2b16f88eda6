/*
 * Renders one source bitmap through a ballpoint drawing filter and re-renders it on demand. The
 * constructor binds the bitmap and filter to the GL image and gives the filter a white paper of
 * the same size. Each setter pushes one value into the filter and returns glImage.save(), and the
 * color is also kept here for HSV saturation edits.
 */
package com.sysalor.editor.view.quickart.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import com.brarazo.gles.GLImage
import com.brarazo.gles.filter.GLBallpointDrawingFilter

class BallpointUtil(context: Context, bitmap: Bitmap) {

    var color = Color.parseColor("#000000")
        private set

    private val glImage = GLImage(context)
    private val drawingFilter = GLBallpointDrawingFilter()

    init {
        glImage.setImage(bitmap)
        glImage.setFilter(drawingFilter)
        drawingFilter.setLineSize(1.5f)
        // 创建纸张并且填充白色
        val paper = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        Canvas(paper).drawColor(Color.WHITE)
        drawingFilter.setPaper(paper)
    }

    val saturation: Float
        get() {
            val hls = FloatArray(3) { 0f }
            Color.colorToHSV(color, hls)
            return hls[1]
        }

    // 设置颜色
    fun setColor(color: Int): Bitmap {
        this.color = color
        drawingFilter.setColor(color)
        return glImage.save()
    }

    fun setPaper(paper: Bitmap): Bitmap {
        drawingFilter.setPaper(paper)
        return glImage.save()
    }

    /**
     * Keeps hue and value and replaces only saturation; with the default black, value is 0, so
     * every saturation still gives black.
     */
    fun updateSaturation(saturation: Float): Bitmap {
        val hls = FloatArray(3) { 0f }
        Color.colorToHSV(color, hls)
        hls[1] = saturation

        val newColor = Color.HSVToColor(hls)
        color = newColor
        drawingFilter.setColor(newColor)
        return glImage.save()
    }
}
