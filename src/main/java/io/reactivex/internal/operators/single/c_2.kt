package io.reactivex.internal.operators.single

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

/**
 * A Single stage over source: mode 1 hands each success to the consumer and passes it on, every
 * other mode maps the success through the function.
 */
@Suppress("UNCHECKED_CAST")
class c_2(
    @JvmField val source: SingleSource<*>,
    @JvmField val function: Any?,
    @JvmField val mode: Int
) : Single<Any?>() {

    override fun subscribeActual(observer: SingleObserver<in Any?>) {
        val single = wrap(source as SingleSource<Any?>)
        val stage = when (mode) {
            1 -> single.doOnSuccess(function as Consumer<Any?>)
            else -> single.map(function as Function<Any?, Any?>)
        }
        stage.subscribe(observer)
    }

    /** The stage as an Observable. */
    fun h(): Observable<Any?> = toObservable()
}
