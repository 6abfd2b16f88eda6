package com.bumptech.glide

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.Window

/**
 * Video editor device state: whether hardware decoding and encoding are on, with the values
 * saved before an export changed them, and the screen and window facts the editor
 * and the input panel read.
 */
object VideoDeviceState {

    /** Hardware decoding is on. */
    @JvmField
    var hwDecode: Boolean = true

    /** [hwDecode] as it was before the current export. */
    @JvmField
    var savedHwDecode: Boolean = true

    /** Hardware encoding is on. */
    @JvmField
    var hwEncode: Boolean = true

    /** [hwEncode] as it was before the current export. */
    @JvmField
    var savedHwEncode: Boolean = true

    /** The screen's width in pixels (true) or its height (false). */
    @JvmStatic
    fun screenSize(width: Boolean): Int {
        val metrics = Resources.getSystem().displayMetrics
        return if (width) metrics.widthPixels else metrics.heightPixels
    }

    /** Seconds on the timeline to milliseconds. */
    @JvmStatic
    fun secondsToMillis(seconds: Float): Long = (seconds * 1000f).toLong()

    /** Whether the context is in portrait orientation. */
    @JvmStatic
    fun isPortrait(context: Context): Boolean =
        context.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

    /** Whether the window shows a navigation bar. */
    @JvmStatic
    fun hasNavigationBar(context: Context, window: Window): Boolean {
        val insets = window.decorView.rootWindowInsets ?: return false
        return if (isPortrait(context)) {
            insets.stableInsetBottom > 0
        } else {
            insets.stableInsetLeft > 0 || insets.stableInsetRight > 0 || insets.stableInsetBottom > 0
        }
    }
}
