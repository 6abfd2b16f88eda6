/*
 * Rotates a bitmap about its centre by angle degrees into a new filtered bitmap. If an
 * OutOfMemoryError occurs, it prints the trace and returns null.
 */
package com.sysalor.editor.view.doodle.util

import android.graphics.Bitmap
import android.graphics.Matrix

class ImageUtil {
    companion object {
        @JvmStatic
        fun rotate(bitmap: Bitmap, angle: Int, isRecycle: Boolean): Bitmap? {
            val matrix = Matrix()
            matrix.setRotate(angle.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
            var target: Bitmap? = null
            try {
                target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                // Bitmap.createBitmap can return the source bitmap itself, so recycling it in that
                // case would destroy the result.
                if (isRecycle && target !== bitmap) {
                    bitmap.recycle()
                }
            } catch (e: OutOfMemoryError) {
                e.printStackTrace()
            }
            return target
        }
    }
}
