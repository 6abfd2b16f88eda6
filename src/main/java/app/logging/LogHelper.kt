/*
 * Gates logging on a category's numeric value, then formats the calling thread, class, method and
 * source position and turns each argument into text. logInfo, logDebug and logError share one
 * path: a threshold check, a tag lookup, callerInfo, then printArgs.
 */
package app.logging

import com.obsavel.libgeneral.log.LogCategory
import java.util.Objects

object LogHelper {
    init {
        LogCategory.LC_APP.tag
    }
    const val defaultLevel = 0
    @JvmStatic
    fun logInfo(category: LogCategory, vararg kvs: Any?) {
        // Only categories whose value exceeds defaultLevel (0) do any work; a value of 0 or below
        // returns at once.
        if (category.getValue() > defaultLevel) {
            val tag = category.getTag()
            callerInfo()
            printArgs(*kvs)
        }
    }

    @JvmStatic
    fun logDebug(category: LogCategory, vararg kvs: Any?) {
        if (category.getValue() > defaultLevel) {
            val tag = category.getTag()
            callerInfo()
            printArgs(*kvs)
        }
    }

    //构建调用者的线程、类、方法和行号信息
    @JvmStatic
    fun callerInfo() {
        try {
            val stes = Thread.currentThread().stackTrace
            // Depth 4 is a fixed count of frames below the stack query, so the frame reported
            // depends on how many calls sit between it and this method; a shorter stack throws and
            // is absorbed by the catch.
            val ste = stes[4]
            val info = StringBuilder("thread\uFF1A")
            val threadName = Thread.currentThread().name
            val fileName = ste.fileName
            var className = ste.className
            val index: Int
            index = className.lastIndexOf('.')
            if (-1 < index) {
                // Keeps only the simple name, e.g. app.logging.LogHelper becomes LogHelper; a name
                // without a dot is kept whole.
                className = className.substring(index + 1, className.length)
            }
            val methodName = ste.methodName
            val threadId = Thread.currentThread().id
            val lineNumber = ste.lineNumber
            // The text reads like "thread：main [1]  MainActivity.onCreate (MainActivity.kt:42)  ".
            info.append(threadName).append(" [").append(threadId).append("]  ")
                    .append(className).append(".").append(methodName)
                    .append(" (").append(fileName).append(":").append(lineNumber).append(")  ")
                    .toString()
        } catch (e: Exception) {
            e.message
        }
    }

    @JvmStatic
    fun logError(category: LogCategory, vararg kvs: Any?) {
        if (category.getValue() > defaultLevel) {
            val tag = category.getTag()
            callerInfo()
            printArgs(*kvs)
        }
    }

    @JvmStatic
    fun printArgs(vararg kvs: Any?) {
        for (kv in kvs) {
            // Null goes through Objects.toString, which yields "null" instead of throwing.
            if (kv !is String && kv != null) {
                kv.toString()
            } else {
                Objects.toString(kv)
            }
        }
    }
}
