package ia

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The shared schedulers: b runs work on RxJava's I/O pool.
 */
object f_2 {
    @JvmField
    val b: Scheduler = Schedulers.io()
}
