/*
 * Base fragment that inflates its layout once and reuses that same view each time the fragment's
 * view is recreated. It calls initView right away and initData 200 ms later. It provides a Main
 * coroutine scope and an Rx container, both released in onDestroyView.
 */
package com.prirara.retouch.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren

abstract class BaseFragment : Fragment(), CoroutineScope {
    var cachedView: View? = null

    val compositeDisposable = CompositeDisposable()

    val job = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    abstract fun getLayoutId(): Int
    abstract fun initView(view: View)
    abstract fun initData()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A layout id of 0 or less falls back to Fragment's default view creation.
        return if (getLayoutId() > 0) {
            if (cachedView == null) {
                cachedView = inflater.inflate(getLayoutId(), container, false)
            }
            (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
            cachedView
        } else {
            super.onCreateView(inflater, container, savedInstanceState)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view)
        // Posted on the view, so initData runs on the main thread 200 ms after initView.
        view.postDelayed({ initData() }, 200L)
    }

    override fun onDestroyView() {
        job.cancelChildren()
        compositeDisposable.clear()
        super.onDestroyView()
    }
}
