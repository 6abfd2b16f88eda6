package com.sysalor.common.util

import android.content.Context
import android.util.TypedValue
import com.sysalor.common.BaseContext

/**
 * dp / sp to pixels and the screen's pixel size. A null context falls back to the application
 * context.
 */
object DimenUtil {

    private fun metrics(context: Context?) =
        (context ?: BaseContext.context).resources.displayMetrics

    @JvmStatic
    fun dp2px(context: Context?, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics(context))
    }

    @JvmStatic
    fun dp2px(context: Context?, dp: Int): Int {
        return (dp2px(context, dp.toFloat()) + 0.5f).toInt()
    }

    @JvmStatic
    fun sp2px(context: Context?, sp: Int): Int {
        return (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp.toFloat(), metrics(context)) + 0.5f).toInt()
    }

    @JvmStatic
    fun getScreenWidth(context: Context?): Int = metrics(context).widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?): Int = metrics(context).heightPixels

    @JvmStatic
    fun getWidthInPx(context: Context?): Float = metrics(context).widthPixels.toFloat()

    @JvmStatic
    fun getHeightInPx(context: Context?): Float = metrics(context).heightPixels.toFloat()

    /** Width x height in pixels, as the server's "resolution" parameter takes it. */
    @JvmStatic
    fun getPhoneResolution(context: Context?): String {
        val m = metrics(context)
        return "${m.widthPixels}*${m.heightPixels}"
    }
}
