/*
 * Wraps one bitmap and scales it with BitmapUtil.scaleToLimit when asked.
 */
package com.sysalor.editor.fragment.clipboard

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

internal class BitmapScaleTask(
    private val bitmap: Bitmap,
) {
    fun scale() = BitmapUtil.scaleToLimit(bitmap)
}
