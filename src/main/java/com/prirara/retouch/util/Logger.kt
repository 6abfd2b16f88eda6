/*
 * A logger with two modes. Kind 1 forwards each debug, info, error and trace call to every entry
 * in RetouchRegistry.listeners. Any other kind handles the call itself through log, which formats
 * the message and appends a stack trace.
 */
package com.prirara.retouch.util

import android.util.Log
import app.debug.RetouchRegistry
import java.io.PrintWriter
import java.io.StringWriter

class Logger(val kind: Int = 0) {  // 1: forwards each call to every registered logger.

    fun logDebug(msg: String?, vararg args: Any?) {
        log(Log.DEBUG, null, msg, *args)
    }

    fun logError(msg: String?, vararg args: Any?) {
        log(Log.ERROR, null, msg, *args)
    }

    fun logError(tr: Throwable?) {
        log(Log.ERROR, tr, null)
    }

    fun logInfo(msg: String?, vararg args: Any?) {
        log(Log.INFO, null, msg, *args)
    }

    fun log(priority: Int, tr: Throwable?, msg: String?, vararg args: Any?) {
        // Clears this thread's tag on every call, so a tag lasts at most until the next log call
        // on the same thread.
        if (tag.get() != null) {
            tag.remove()
        }

        if (!msg.isNullOrEmpty()) {
            // String.format is applied only when args are given, so a plain message such as "50%"
            // passes through unchanged.
            val formatMsg = if (args.isNotEmpty()) String.format(msg, *args) else msg
            if (tr != null) {
                assertLog(formatMsg + "\n" + stackTraceOf(tr))
            } else {
                assertLog(formatMsg)
            }
        } else if (tr != null) {
            assertLog(stackTraceOf(tr))
        }
    }

    val tag = ThreadLocal<String>()

    /**
     * Sets the tag in each listener's thread-local slot rather than in this logger's own. It
     * returns this so a logging call can be chained.
     */
    fun setTag(tag: String): Logger {
        for (listener in RetouchRegistry.listeners)
            listener.tag.set(tag)
        return this
    }

    fun assertLog(msg: String) {
        if (kind != 0) {
            throw AssertionError()
        }
    }


    fun debug(msg: String?, vararg args: Any?) {
        when (kind) {
            1 -> {
                for (listener in RetouchRegistry.listeners)
                    listener.debug(msg, *args)
            }
            else -> {
                logDebug(msg, *args)
            }
        }
    }

    fun error(msg: String?, vararg args: Any?) {
        when (kind) {
            1 -> {
                for (listener in RetouchRegistry.listeners)
                    listener.error(msg, *args)
            }
            else -> {
                logError(msg, *args)
            }
        }
    }

    fun error(tr: Throwable?) {
        when (kind) {
            1 -> {
                for (listener in RetouchRegistry.listeners)
                    listener.error(tr)
            }
            else -> {
                logError(tr)
            }
        }
    }

    fun info(msg: String?, vararg args: Any?) {
        when (kind) {
            1 -> {
                for (listener in RetouchRegistry.listeners)
                    listener.info(msg, *args)
            }
            else -> {
                logInfo(msg, *args)
            }
        }
    }

    /**
     * Alias for setTag.
     */
    fun tag(tag: String): Logger = setTag(tag)

    /**
     * Alias for debug(msg, args).
     */
    fun log(msg: String?, vararg args: Any?) = debug(msg, *args)

    fun debug(tr: Throwable?) {
        when (kind) {
            1 -> {
                for (listener in RetouchRegistry.listeners)
                    listener.debug(tr)
            }
            else -> {
                // A null msg sends only the throwable's stack trace to log.
                log(Log.DEBUG, tr, null)
            }
        }
    }

    /**
     * Alias for debug(msg, args).
     */
    fun logFormat(msg: String?, vararg args: Any?) = debug(msg, *args)

    fun trace(msg: String?, vararg args: Any?) {
        when (kind) {
            1 -> {
                for (listener in RetouchRegistry.listeners)
                    listener.trace(msg, *args)
            }
            else -> {
                log(Log.VERBOSE, null, msg, *args)
            }
        }
    }

    /**
     * Alias for info(msg, args).
     */
    fun infoFormat(msg: String?, vararg args: Any?) = info(msg, *args)

    /**
     * Renders the output of printStackTrace into a String. The initial capacity of 256 grows as
     * needed.
     */
    private fun stackTraceOf(tr: Throwable): String {
        val result: String
        val si = StringWriter(256)
        val out = PrintWriter(si, false)
        tr.printStackTrace(out)
        out.flush()
        result = si.toString()
        return result
    }

}
