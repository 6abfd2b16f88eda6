/*
 * Turns data values into display values: colour strings into colour ints, list positions into
 * corner types, and numbers into two-digit labels.
 */
package com.sysalor.editor.extension

import android.graphics.Color
import androidx.core.content.ContextCompat
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.material.bean.CornerType

/**
 * A string that Color.parseColor rejects makes the method return the defaultColor resource's
 * colour instead, while "#FF0000" is parsed directly.
 */
fun getColor(dataColor: String, defaultColor: Int = R.color.e_app_accent): Int {
    var settingColor: Int?
    try {
        settingColor = Color.parseColor(dataColor)
    } catch (e: Exception) {
        ContextCompat.getColor(BaseContext.context, defaultColor)
        settingColor = null
    }
    if (settingColor == null) {
        return ContextCompat.getColor(BaseContext.context, defaultColor)
    }
    return settingColor
}

/**
 * A single item gets ALL, the first item LEFT, the last RIGHT and any middle item NONE.
 */
fun getCornerType(position: Int, list: List<Any>): CornerType {
    var cornerType = CornerType.NONE
    if (list.size == 1) {
        cornerType = CornerType.ALL
    } else if (position == 0) {
        cornerType = CornerType.LEFT
    } else if (list.size == 1) {
        cornerType = CornerType.ALL
    } else if (position == list.size - 1) {
        cornerType = CornerType.RIGHT
    }
    return cornerType
}

/**
 * Pads single digits, so 7 gives "07" and 12 stays "12".
 */
fun getIndex(index: Int): String {
    if (index < 10) {
        return "0$index"
    }
    return index.toString()
}
