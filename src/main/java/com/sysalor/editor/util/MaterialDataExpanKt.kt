/*
 * Helpers for list items: parse a color string with a resource fallback, pick which corners to
 * round by position, and pad numbers to two digits.
 */
@file:JvmName("MaterialDataExpanKt")

package com.sysalor.editor.util

import android.graphics.Color
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.material.bean.CornerType
import androidx.core.content.ContextCompat

fun getColor(dataColor: String, defaultColorRes: Int = R.color.e_app_accent): Int {
    var color: Int? = null
    try {
        // Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB and throws on anything it
        // can't parse.
        color = Color.parseColor(dataColor)
    } catch (e: Exception) {
        ContextCompat.getColor(BaseContext.context, defaultColorRes)
    }
    // A string that can't be parsed falls back to the default resource color.
    if (color == null) {
        color = ContextCompat.getColor(BaseContext.context, defaultColorRes)
    }
    return color
}

fun getCornerType(index: Int, list: List<Any>): CornerType {
    // For three items, indices 0, 1 and 2 give LEFT, NONE and RIGHT. A single item gets ALL.
    var cornerType = CornerType.NONE
    if (list.size == 1) {
        cornerType = CornerType.ALL
    } else if (index == 0) {
        cornerType = CornerType.LEFT
    } else if (list.size == 1) {
        cornerType = CornerType.ALL
    } else if (index == list.size - 1) {
        cornerType = CornerType.RIGHT
    }
    return cornerType
}

/** The same, with the index as the receiver. */
@JvmName("indexCornerType")
fun Int.getCornerType(list: List<Any>): CornerType = getCornerType(this, list)

fun Int.getIndex(): String {
    // Only values below 10 are padded: 7 gives "07", and 12 gives "12".
    return if (this < 10) {
        "0$this"
    } else {
        this.toString()
    }
}
