package com.sysalor.editor.view.editor.util

import android.graphics.RectF

/**
 * Corner and centre points of the crop rectangle.
 */
object CropUtil {
    /** The four corners clockwise from the top left, as x, y pairs. */
    @JvmStatic
    fun getCornersFromRect(r: RectF): FloatArray =
        floatArrayOf(r.left, r.top, r.right, r.top, r.right, r.bottom, r.left, r.bottom)

    @JvmStatic
    fun getCenterFromRect(r: RectF): FloatArray = floatArrayOf(r.centerX(), r.centerY())
}
