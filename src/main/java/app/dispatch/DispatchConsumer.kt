package app.dispatch

import io.reactivex.functions.Consumer

/** Error end of a background stream: the failure is only printed, nothing else changes. */
class DispatchConsumer(private val mode: Int) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        error.printStackTrace()
    }
}
