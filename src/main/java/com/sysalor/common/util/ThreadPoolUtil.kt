package com.sysalor.common.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One shared pool for short background tasks.
 */
object ThreadPoolUtil {

    private val executor: ExecutorService by lazy { Executors.newCachedThreadPool() }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }
}
