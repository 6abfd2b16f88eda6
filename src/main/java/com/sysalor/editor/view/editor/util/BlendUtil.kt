package com.sysalor.editor.view.editor.util

import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import com.sysalor.editor.view.editor.layer.Layer

/**
 * Turns the layers' int blend codes (Layer.Mode_*) into PorterDuff modes and back. -1, or any code
 * not listed, means no blend mode.
 */
object BlendUtil {

    private val modes = mapOf(
        Layer.Mode_CLEAR to PorterDuff.Mode.CLEAR,
        Layer.Mode_SRC to PorterDuff.Mode.SRC,
        Layer.Mode_DST to PorterDuff.Mode.DST,
        Layer.Mode_SRC_OVER to PorterDuff.Mode.SRC_OVER,
        Layer.Mode_DST_OVER to PorterDuff.Mode.DST_OVER,
        Layer.Mode_SRC_IN to PorterDuff.Mode.SRC_IN,
        Layer.Mode_DST_IN to PorterDuff.Mode.DST_IN,
        Layer.Mode_SRC_OUT to PorterDuff.Mode.SRC_OUT,
        Layer.Mode_DST_OUT to PorterDuff.Mode.DST_OUT,
        Layer.Mode_SRC_ATOP to PorterDuff.Mode.SRC_ATOP,
        Layer.Mode_DST_ATOP to PorterDuff.Mode.DST_ATOP,
        Layer.Mode_XOR to PorterDuff.Mode.XOR,
        Layer.Mode_ADD to PorterDuff.Mode.ADD,
        Layer.Mode_MULTIPLY to PorterDuff.Mode.MULTIPLY,
        Layer.Mode_SCREEN to PorterDuff.Mode.SCREEN,
        Layer.Mode_OVERLAY to PorterDuff.Mode.OVERLAY,
        Layer.Mode_DARKEN to PorterDuff.Mode.DARKEN,
        Layer.Mode_LIGHTEN to PorterDuff.Mode.LIGHTEN
    )

    @JvmStatic
    fun intToMode(code: Int): PorterDuff.Mode? = modes[code]

    @JvmStatic
    fun intToXfermode(code: Int): PorterDuffXfermode? = intToMode(code)?.let { PorterDuffXfermode(it) }

    @JvmStatic
    fun modeToInt(mode: PorterDuff.Mode?): Int {
        if (mode == null) return -1
        return modes.entries.firstOrNull { it.value == mode }?.key ?: -1
    }
}
