package scheduler

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler the editor's loading chains subscribe on. */
object IoSchedulers {
    @JvmField
    val IO: Scheduler = Schedulers.io()
}
