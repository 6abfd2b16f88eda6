package androidx.core.os

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

/** Runs each task on the main thread, posted after the work already queued there. */
class MainLooperExecutor() : Executor {
    private val handler = Handler(Looper.getMainLooper())

    /** The owner and kind name the executor that holds it; they do not change how it runs. */
    constructor(owner: Any?, kind: Int) : this()

    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
