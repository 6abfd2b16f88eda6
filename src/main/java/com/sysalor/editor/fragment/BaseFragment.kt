/*
 * A base fragment that inflates its layout once and reuses it, calls initView and then loadData
 * for each new view, and ties Rx subscriptions to the view's lifetime. Subclasses supply the
 * layout id, initView and loadData.
 */
package com.sysalor.editor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

abstract class BaseFragment : Fragment(), CoroutineScope {
    private var rootView: View? = null

    /**
     * A SupervisorJob, so a failing coroutine started on this scope does not cancel its siblings.
     * These coroutines run on the main thread.
     */
    private val scope = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    /**
     * It is cleared rather than disposed, so it still accepts subscriptions added afterwards.
     */
    var compositeDisposable = CompositeDisposable()

    fun launch(
        context: CoroutineContext = EmptyCoroutineContext,
        start: CoroutineStart = CoroutineStart.DEFAULT,
        block: suspend CoroutineScope.() -> Unit
    ): Job {
        // Takes its parent context from lifecycleScope, not from scope, so these jobs follow the
        // fragment lifecycle.
        // With a lazy start, block waits for an explicit start instead of running now.
        return lifecycleScope.launch(context, start, block)
    }

    abstract fun getLayoutId(): Int

    abstract fun initView(rootView: View)

    abstract fun loadData()

    open fun onBackPressed() {
        activity?.finish()
    }

    /**
     * The view is cached and returned again on later calls. It is first removed from its previous
     * parent, because Android will not add a view that already has one. A non-positive id falls
     * back to Fragment's default.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (getLayoutId() > 0) {
            if (rootView == null) {
                rootView = inflater.inflate(getLayoutId(), container, false)
            }
            (rootView!!.parent as ViewGroup?)?.removeView(rootView)
            rootView
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        scope.cancel(null)
        compositeDisposable.clear()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        // loadData is posted to run 100 ms later, after initView and this callback have returned.
        view.postDelayed({ loadData() }, 100)
    }

    fun refresh() {
        // Does nothing before the first inflation. Unlike onViewCreated, it runs loadData at once.
        rootView?.let {
            initView(it)
            loadData()
        }
    }
}
