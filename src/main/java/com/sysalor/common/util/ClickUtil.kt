package com.sysalor.common.util

import android.os.SystemClock

/**
 * Guards against double clicks: a click counts as fast when the previous click with the same id
 * came less than the interval before it.
 */
object ClickUtil {

    private const val DEFAULT_INTERVAL = 500L

    private const val DEFAULT_ID = -1

    private val lastClickTimes = HashMap<Int, Long>()

    @JvmStatic
    fun isFastDoubleClick(): Boolean = isFastDoubleClick(DEFAULT_ID, DEFAULT_INTERVAL)

    @JvmStatic
    fun isFastDoubleClick(id: Int): Boolean = isFastDoubleClick(id, DEFAULT_INTERVAL)

    @JvmStatic
    @Synchronized
    fun isFastDoubleClick(id: Int, interval: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[id]
        if (last != null && now - last in 0 until interval) {
            return true
        }
        lastClickTimes[id] = now
        return false
    }
}
