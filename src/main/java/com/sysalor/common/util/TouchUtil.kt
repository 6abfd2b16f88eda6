package com.sysalor.common.util

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View

/**
 * Touch helpers: a guard against quick repeated taps, and a larger touch area for seek bars.
 */
object TouchUtil {

    private const val DEFAULT_INTERVAL = 500L

    private var lastClickTime = 0L

    /** True when the previous tap came less than the interval before this one. */
    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun isFastClick(interval: Long = DEFAULT_INTERVAL): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime in 0 until interval) {
            return true
        }
        lastClickTime = now
        return false
    }

    /**
     * Lets a touch anywhere in the parent drive the seek bar: the event is moved onto the bar's
     * centre line, with x kept inside the bar.
     */
    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun enlargeSeekBar(parent: View, seekBar: View?) {
        seekBar ?: return
        parent.setOnTouchListener { _, event ->
            val rect = Rect()
            seekBar.getHitRect(rect)
            val x = (event.x - rect.left).coerceIn(0f, rect.width().toFloat())
            val y = rect.height() / 2f
            val moved = MotionEvent.obtain(
                event.downTime, event.eventTime, event.action, x, y, event.metaState
            )
            val handled = seekBar.onTouchEvent(moved)
            moved.recycle()
            handled
        }
    }
}
