package com.bumptech.glide

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.Window

/**
 * Video editor device state: whether hardware decoding (d) and encoding (f) are on, with the
 * values saved before an export changed them (e, g_2), and the screen and window facts the editor
 * and the input panel read.
 */
object d_2 {

    /** Hardware decoding is on. */
    @JvmField
    var d: Boolean = true

    /** d as it was before the current export. */
    @JvmField
    var e: Boolean = true

    /** Hardware encoding is on. */
    @JvmField
    var f: Boolean = true

    /** f as it was before the current export. */
    @JvmField
    var g_2: Boolean = true

    /** The screen's width in pixels (true) or its height (false). */
    @JvmStatic
    fun h(width: Boolean): Int {
        val metrics = Resources.getSystem().displayMetrics
        return if (width) metrics.widthPixels else metrics.heightPixels
    }

    /** Seconds on the timeline to milliseconds. */
    @JvmStatic
    fun j(seconds: Float): Long = (seconds * 1000f).toLong()

    /** Whether the context is in portrait orientation. */
    @JvmStatic
    fun p(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /** Whether the window shows a navigation bar. */
    @JvmStatic
    fun o(context: Context, window: Window): Boolean {
        val insets = window.decorView.rootWindowInsets ?: return false
        return if (p(context)) {
            insets.stableInsetBottom > 0
        } else {
            insets.stableInsetLeft > 0 || insets.stableInsetRight > 0 || insets.stableInsetBottom > 0
        }
    }
}
