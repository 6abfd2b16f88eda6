package logging

import app.debug.RetouchRegistry

/**
 * Tagged error-level messages through the registry's forwarding logger.
 */
object LogPrintUtil {
    @JvmStatic
    fun setTag(tag: String): LogPrintUtil {
        RetouchRegistry.lock.tag(tag)
        return this
    }

    @JvmStatic
    fun e(msg: String?, vararg args: Any?) {
        RetouchRegistry.lock.error(msg, *args)
    }
}
