/*
 * Holds AutoCloseable objects in insertion-ordered collections guarded by one lock object; once
 * the volatile closed flag is true, addCloseable closes each new object at once instead of storing
 * it.
 */
package app.coroutine

import java.util.LinkedHashMap
import java.util.LinkedHashSet

class CloseableRegistry {

    val lock = Any()
    val closeables: MutableSet<AutoCloseable> = LinkedHashSet<AutoCloseable>()
    val keyedCloseables: MutableMap<String, AutoCloseable> = LinkedHashMap<String, AutoCloseable>()

    @Volatile
    var closed = false

    companion object {

        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            // A null argument does nothing, and any exception from close is rethrown wrapped in
            // RuntimeException.
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }

    // Once the registry is closed, new closeables are closed right away.
    fun addCloseable(closeable: AutoCloseable) {
        if (this.closed) {
            closeQuietly(closeable)
            return
        }
        synchronized(this.lock) {
            closeables.add(closeable)
        }
    }
}
