package callbacks

import app.debug.RetouchRegistry
import io.reactivex.functions.Consumer

/**
 * Stream consumers that only report: 12 logs the stream's error, 13 logs each progress value.
 * Screens that react to the result do so in their own completion handlers.
 */
class RxConsumer(private val mode: Int) : Consumer<Any?> {
    override fun accept(t: Any?) {
        when (mode) {
            12 -> RetouchRegistry.lock.error(t as? Throwable)
            else -> RetouchRegistry.lock.debug("progress: %s", t)
        }
    }
}
