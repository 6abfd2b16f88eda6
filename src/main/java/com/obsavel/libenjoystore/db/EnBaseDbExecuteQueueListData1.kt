/*
 * Runs a list query in the calling coroutine and logs the returned list at debug level. A null
 * list is treated as a failure and ends in the same error log as a thrown exception.
 */
package com.obsavel.libenjoystore.db

import com.obsavel.libgeneral.log.LogCategory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import logger.StoreLogger

public suspend fun CoroutineScope.queueListData1(
    dao: EnDaoBase, apiFun: suspend CoroutineScope.() -> List<*>?, callback: EnDatabaseListener?
) {
    ensureActive()
    try {
        val list = apiFun()
        StoreLogger.debug(EnStoreLog.DEFAULT.category as LogCategory, "执行成功", list)
        // A null result is logged as a success above, then thrown here so the catch records it.
        if (list == null) {
            throw IllegalStateException()
        }
    } catch (e: Exception) {
        StoreLogger.error(EnStoreLog.DEFAULT.category as LogCategory, "查询列表数据失败", e.message)
    }
}
