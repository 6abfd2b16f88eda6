/*
 * Checks a trace bitmap for emptiness through BitmapUtil.isBitmapEmpty.
 */
package com.sysalor.editor.fragment.remove

import android.graphics.Bitmap
import com.sysalor.common.util.BitmapUtil

fun isTraceEmpty(trace: Bitmap): Boolean {
    return BitmapUtil.isBitmapEmpty(trace)
}
