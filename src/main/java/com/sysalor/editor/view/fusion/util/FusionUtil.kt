/*
 * Bitmap and rectangle helpers for image compositing. One helper draws a material bitmap centred
 * over a source, using an optional Porter-Duff mode. Another makes a desaturated copy of a bitmap.
 * A third grows or shrinks a rectangle about its centre in place. Each bitmap helper returns a new
 * bitmap the size of its input.
 */
package com.sysalor.editor.view.fusion.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF

class FusionUtil {
    companion object {
        @JvmStatic
        fun createBlendBitmap(source: Bitmap, material: Bitmap, mode: PorterDuff.Mode?): Bitmap {
            // The output is always the size of the source, so any part of the material that lies
            // outside it is cut off.
            val bitmap = Bitmap.createBitmap(
                source.width,
                source.height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            val paint = Paint()

            // With no mode, the material is drawn with the paint's default blending over the
            // source.
            if (mode == null) {
                paint.xfermode = null
            } else {
                paint.xfermode = PorterDuffXfermode(mode)
            }

            val matrix = Matrix()
            // This offset puts the material's centre on the source's centre. With a 100x80 source
            // and a 60x40 material, the offset is (20,20). A larger material gets a negative
            // offset.
            matrix.postTranslate(
                (source.width - material.width) / 2f,
                (source.height - material.height) / 2f
            )

            // The layer keeps the xfermode acting only on the source pixels drawn inside it,
            // before the layer is merged back into the bitmap.
            val saveLayer = canvas.saveLayer(null, null)
            canvas.drawBitmap(source, 0f, 0f, null)
            canvas.drawBitmap(material, matrix, paint)
            canvas.restoreToCount(saveLayer)

            return bitmap
        }

        @JvmStatic
        fun createGrayBitmap(bitmap: Bitmap): Bitmap {
            // The output uses RGB_565, so it has no alpha channel.
            val bb = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.RGB_565)
            val c = Canvas(bb)
            val paint = Paint()
            val cm = ColorMatrix()
            // A saturation of 0 makes the filter map each colour to grey.
            cm.setSaturation(0f)
            val f = ColorMatrixColorFilter(cm)
            paint.colorFilter = f
            c.drawBitmap(bitmap, 0f, 0f, paint)
            return bb
        }

        @JvmStatic
        fun scaleRect(rectF: RectF, scaleX: Float) {
            val w = rectF.width()
            val h = rectF.height()

            // Each side moves out by half the growth. With a width of 100 and a scale of 1.5, dw
            // is 25, so the width becomes 150 about the same centre. A scale below 1 shrinks the
            // rectangle, and scaleX is applied to both axes.
            val dw = (scaleX * w - w) / 2
            val dh = (scaleX * h - h) / 2

            rectF.left -= dw
            rectF.top -= dh
            rectF.right += dw
            rectF.bottom += dh
        }
    }
}
