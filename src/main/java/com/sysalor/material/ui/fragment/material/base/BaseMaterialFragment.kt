/*
 * Gives material fragments a CoroutineScope on the main dispatcher and an RxJava
 * CompositeDisposable, both tied to the fragment's view. Subclasses build their UI in
 * setupContent, which onViewCreated calls.
 */
package com.sysalor.material.ui.fragment.material.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

open abstract class BaseMaterialFragment (resId: Int = 0) : Fragment(resId),
    CoroutineScope {

    internal val disposables = CompositeDisposable()

    private var job: Job = SupervisorJob()

    final override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    protected abstract fun setupContent()

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            job.cancel()
            disposables.clear()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A cancelled job stays cancelled, so a new SupervisorJob is made each time the view is
        // created. Without it, coroutines launched after the view is recreated would be cancelled
        // at once.
        job = SupervisorJob()
        setupContent()
    }
}
