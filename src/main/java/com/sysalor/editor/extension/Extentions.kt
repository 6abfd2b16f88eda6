/*
 * Small Android helpers for the editor: testing a point against a Path, resolving colour and
 * string resources, checking that a Bitmap is usable, reading View visibility and probing a
 * content Uri. Each function stands alone and none keeps state.
 */
package com.sysalor.editor.extension

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import android.graphics.RegionIterator
import android.net.Uri
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.sysalor.editor.EditorLib
import kotlin.math.abs

/**
 * Turns the path into a Region clipped to its bounds, which are truncated to whole pixels, then
 * walks the region's rectangles. x must lie inside a rectangle horizontally, while y only has to
 * be near that rectangle's center.
 */
fun Path.contain(x: Float, y: Float): Boolean {
    val rectF = RectF()
    this.computeBounds(rectF, true)
    val region = Region()
    region.setPath(this, Region(
        rectF.left.toInt(), rectF.top.toInt(),
        rectF.right.toInt(), rectF.bottom.toInt()
    ))
    val iterator = RegionIterator(region)
    val r = Rect()
    while (iterator.next(r)) {
        if (r.left <= x && r.right >= x) {
            // Hit when the span covers x and its vertical center lies within 50px of y
            val centerY = r.centerY()
            val abs = abs(centerY - y)
            if (abs <= 50f) {
                return true
            }
        }
    }
    return false
}


fun Context.covertColor(@ColorRes res: Int) = ContextCompat.getColor(this, res)


/** The same check, for callers that pass the bitmap. */
@JvmName("isUsefulBitmap")
fun isUseful(bitmap: Bitmap?): Boolean = bitmap.isUseful()

/**
 * Returns false for a null bitmap, a recycled one, a zero width or height, or a null config, and
 * true only when all four checks pass.
 */
fun Bitmap?.isUseful(): Boolean {
    if (this != null) {
        if (!this.isRecycled) {
            if (this.width > 0 && this.height > 0) {
                if (this.config != null) {
                    return true
                }
            }
        }
    }
    return false
}

val View.isVisible: Boolean
    get() = this.visibility == View.VISIBLE

/**
 * The receiver is a string resource id. If formatting with the arguments throws, the unformatted
 * string is returned instead.
 */
fun @receiver:StringRes Int.resToString(vararg formatObject: Any, context: Context = EditorLib.getContext()): String = try {
    if (formatObject.isEmpty()) {
        context.getString(this)
    } else {
        context.getString(this, *formatObject)
    }
} catch (e: Exception) {
    context.getString(this)
}

/**
 * True only when the query returns a cursor with at least one row. A null cursor gives false, and
 * a non-null cursor is closed either way.
 */
fun Uri.uriIsExists(context: Context): Boolean {
    var flag = false
    val cursor = context.contentResolver.query(this, null, null, null, null)
    if (cursor != null && cursor.moveToNext()) {
        flag = true
    }
    if (cursor != null) {
        cursor.close()
    }
    return flag
}
