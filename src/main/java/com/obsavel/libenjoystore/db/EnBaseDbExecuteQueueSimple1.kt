/*
 * Runs a database operation whose result is ignored, after confirming the scope is not cancelled,
 * and logs any exception from the operation instead of propagating it.
 */
package com.obsavel.libenjoystore.db

import com.obsavel.libgeneral.log.LogCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import logger.StoreLogger

public suspend fun CoroutineScope.queueSimple1(
    daoBase: EnDaoBase, apiFun: suspend CoroutineScope.() -> Any?,
    callback: EnDatabaseListener?
) {
    ensureActive()
    try {
        apiFun()
    } catch (e: Exception) {
        StoreLogger.error(EnStoreLog.DEFAULT.category as LogCategory, "数据库操作失败", e.message)
    }
}
