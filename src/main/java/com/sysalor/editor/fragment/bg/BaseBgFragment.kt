/*
 * Base for paged background lists: subclasses provide the layout manager and a per-page data
 * source, and this class wires the adapter and loading. initView builds the adapter with a
 * load-more view and retry listener. loadData then fetches the current page off the main thread
 * and delivers results through CallbackDispatcher with code 4. The same retry listener handles
 * both load-more requests and load errors.
 */
package com.sysalor.editor.fragment.bg

import io.reactivex.Observable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.activity.CallbackDispatcher
import com.sysalor.editor.adapter.replacebg.NewReplaceBgAdapter
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.databinding.EBaseBgFragmentBinding
import com.sysalor.editor.fragment.BaseFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseBgFragment : BaseFragment() {
    var binding: EBaseBgFragmentBinding? = null
    var mAdapter: NewReplaceBgAdapter? = null
    var pageNo = 1
    var resetBgListener: () -> Unit = {}
    /**
     * Stays null until setReplaceBackgroundListener is called.
     */
    internal var replaceBgListener: ((Any?) -> Unit)? =null
    abstract fun getLayoutManager(): RecyclerView.LayoutManager
    abstract fun getData(pageNo: Int): Observable<out List<BgBean>>
    fun setReplaceBackgroundListener(replace: (Any?) -> Unit) {
        this.replaceBgListener = replace
    }

    val recyclerView: RecyclerView?
        get() = binding?.recyclerView

    /**
     * 初始化RecyclerView
     *
     * @param rootView
     */
    override fun initView(rootView: View) {
        this.binding = EBaseBgFragmentBinding.bind(rootView)
        // Resetting here makes a recreated view start again from the first page.
        pageNo = 1

        // The adapter starts empty; rows arrive only after load delivers a page.
        mAdapter = NewReplaceBgAdapter(null)
        mAdapter?.loadMoreModule?.loadMoreView = BaseQuickLoadMoreView(1)
        mAdapter?.loadMoreModule?.setOnLoadMoreListener(
            BaseBgRetryListener(this)
        )

        // The layout manager comes from the subclass, so each background list chooses its own
        // arrangement.
        binding?.recyclerView?.layoutManager = getLayoutManager()
        binding?.recyclerView?.adapter = mAdapter
    }

    final override fun getLayoutId(): Int {
        return R.layout.e_base_bg_fragment
    }

    /**
     * Final so that subclasses change loading only through load or getData.
     */
    final override fun loadData() {
        load(pageNo)
    }

    open fun load(pageNo: Int) {
        // The subscription is tracked in compositeDisposable. It runs getData on the io scheduler
        // and observes on the main thread, so the dispatcher can touch views.
        compositeDisposable.add(
            getData(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(this,pageNo,4), BaseBgRetryListener(this))
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // The binding is cleared in onDestroy, not onDestroyView, so recyclerView returns null
        // only after this point.
        binding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    val ITEM_CLICK_ID = 78900
}
