/*
 * Reads ActivityManager.MemoryInfo and reports RAM figures in MiB plus a low-memory check.
 * getMemoryInfo packs total, available and threshold bytes into a fixed-order array that the other
 * helpers index by position.
 */
package com.sysalor.common.util

import android.app.ActivityManager
import android.content.Context

class MemoryUtil {
    companion object {
        /**
         * 获取剩余内存
         */
        @JvmStatic
        fun getAvailableMemory(context:Context): Float {
            val memoryInfo = getMemoryInfo(context)
            // Returns available minus threshold, e.g. 2048 MiB free with a 200 MiB threshold gives
            // 1848; the result goes negative below the threshold.
            return (memoryInfo[1] - memoryInfo[2]) / (1024f * 1024f)
        }

        @JvmStatic
        fun getMemoryInfo(context:Context): LongArray {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return longArrayOf(memoryInfo.totalMem, memoryInfo.availMem, memoryInfo.threshold)
        }

        @JvmStatic
        fun isLowMemory(context:Context): Boolean {
            val memoryInfo = getMemoryInfo(context)
            // Low means available is under threshold plus 3% of total, e.g. 4096 MiB total and a
            // 200 MiB threshold flag below about 322.9 MiB.
            return memoryInfo[1] < memoryInfo[2] + memoryInfo[0] * 0.03f
        }

        @JvmStatic
        fun getRamMemory(context:Context): Float {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            return memoryInfo.totalMem / 1024f / 1024f
        }
    }
}
