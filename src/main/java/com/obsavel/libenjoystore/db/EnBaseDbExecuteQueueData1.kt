/*
 * Runs one database operation in the calling coroutine, passes its result to ResultUtils.check,
 * and writes an error log entry instead of rethrowing when either step throws.
 */
package com.obsavel.libenjoystore.db

import com.obsavel.libgeneral.log.LogCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import logger.StoreLogger
import util.ResultUtils

/**
 * Runs a database operation and logs it when it fails.
 */
internal suspend fun CoroutineScope.queueData1(
    daoBase: EnDaoBase, apiFun: suspend CoroutineScope.() -> Any?,
    callback: EnDatabaseListener?
) {
    // This cancellation check sits outside the try, so a cancelled scope still propagates.
    ensureActive()
    try {
        val result = apiFun()
        ResultUtils.check(result)
    } catch (e: Exception) {
        StoreLogger.error(EnStoreLog.DEFAULT.category as LogCategory, "数据库操作失败", e.message)
    }
}
