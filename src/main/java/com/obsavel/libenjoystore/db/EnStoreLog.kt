package com.obsavel.libenjoystore.db

import com.obsavel.libgeneral.log.LogCategory

/**
 * The log categories of the store.
 */
enum class EnStoreLog(val category: LogCategory) {
    DEFAULT(LogCategory.LC_APP)
}
