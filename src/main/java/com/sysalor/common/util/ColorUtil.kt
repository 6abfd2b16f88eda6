package com.sysalor.common.util

import android.graphics.Color
import kotlin.math.roundToInt

/**
 * Colour helpers: hex text, lenient parsing, alpha scaling and averaging.
 */
object ColorUtil {

    /** "#RRGGBB" for the colour; alpha is left out. */
    @JvmStatic
    fun getHexString(color: Int): String = String.format("#%06X", 0xFFFFFF and color)

    /** The colour the text names, or the default when it is empty or not a colour. */
    @JvmStatic
    fun parseColor(colorString: String?, defaultColor: Int): Int {
        if (colorString.isNullOrEmpty()) {
            return defaultColor
        }
        return try {
            Color.parseColor(colorString)
        } catch (e: IllegalArgumentException) {
            defaultColor
        }
    }

    /** The colour with its alpha multiplied by the factor. */
    @JvmStatic
    fun adjustAlpha(color: Int, factor: Float): Int {
        val alpha = (Color.alpha(color) * factor).roundToInt().coerceIn(0, 255)
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
    }

    /** Each channel averaged over the colours; transparent for none. */
    @JvmStatic
    fun avgColorValue(colors: List<Int>): Int {
        if (colors.isEmpty()) {
            return Color.TRANSPARENT
        }
        var a = 0L
        var r = 0L
        var g = 0L
        var b = 0L
        for (color in colors) {
            a += Color.alpha(color)
            r += Color.red(color)
            g += Color.green(color)
            b += Color.blue(color)
        }
        val n = colors.size
        return Color.argb((a / n).toInt(), (r / n).toInt(), (g / n).toInt(), (b / n).toInt())
    }
}
