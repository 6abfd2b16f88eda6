package androidx.work

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes the numbered worker threads of a bounded executor, as daemons when asked. */
class NumberedThreadFactory(private val daemon: Boolean) : ThreadFactory {
    private val count = AtomicInteger(0)

    override fun newThread(runnable: Runnable): Thread {
        val thread = Thread(runnable, "pool-thread-" + count.incrementAndGet())
        thread.isDaemon = daemon
        return thread
    }
}
