package logger

import app.logging.LogHelper
import com.obsavel.libgeneral.log.LogCategory

/**
 * Logging of the store: a message and its details under a category.
 */
object StoreLogger {
    @JvmStatic
    fun debug(category: LogCategory, vararg kvs: Any?) {
        LogHelper.logDebug(category, *kvs)
    }

    @JvmStatic
    fun error(category: LogCategory, vararg kvs: Any?) {
        LogHelper.logError(category, *kvs)
    }
}
