package ia

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The shared schedulers: b runs work on RxJava's I/O pool, a on its computation pool.
 */
object f_2 {
    @JvmField
    val a: Scheduler = Schedulers.computation()

    @JvmField
    val b: Scheduler = Schedulers.io()
}
