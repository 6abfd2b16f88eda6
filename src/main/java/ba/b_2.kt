package ba

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The main-thread scheduler, for results that update views.
 */
object b_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
