/*
 * Shows a horizontal, paged list of online background images for a text search, which starts with
 * "Landscape", and passes a chosen image to replaceBgListener. initView sets up the view model,
 * the adapter's empty views and the search controls. search resets paging and increments
 * searchGeneration, then load fetches a page on the io scheduler and applies it on the main
 * thread. Results or errors from an older generation are dropped, so a slow earlier search cannot
 * add items to a newer list. A page with other than 50 items ends paging.
 */
package com.sysalor.editor.fragment.bg

import io.reactivex.Observable
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.common.util.AppUtil
import com.sysalor.common.view.HorizontalMaterialLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.material.toIntColor
import com.sysalor.editor.extension.resToString
import com.sysalor.editor.repository.bg.ReplaceBgOnlineImageRepository
import com.sysalor.editor.viewmodel.bg.ReplaceBgDataViewModel
import com.sysalor.editor.viewmodel.bg.ReplaceBgViewModelFactory
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnlineBgFragment : BaseBgFragment() {
    internal var viewModel: ReplaceBgDataViewModel? = null
    var onColorPaletteOpen: (() -> Unit)? = null
    var onColorPaletteClose: (() -> Unit)? = null
    private var keyword = ""
    /**
     * Incremented by each accepted search; load captures it so its callbacks can tell whether
     * their request is still the current one.
     */
    private var searchGeneration = 0

    companion object {
        fun newInstance(): OnlineBgFragment {
            return OnlineBgFragment()
        }
    }

    init {
        AdServiceWrap.rewardedVideoTipsLauncher(this)
    }

    fun clearFocus() {
        binding?.let {
            it.clSearch?.etSearch?.clearFocus()
        }
    }

    override fun getData(pageNo: Int): Observable<out List<BgBean>> {
        // The page size of 50 must match the 50 checked in load. If viewModel is still null, the
        // empty Observable completes without calling either handler in load, so nothing changes.
        return viewModel?.getData(keyword, pageNo, 50) ?: Observable.empty()
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
    }

    override fun initView(rootView: View) {
        super.initView(rootView)
        binding?.let {
            it.clSearch?.tvPowerBy?.text =
                R.string.powerd_by.resToString(arrayOf("pixabay"))
            it.titleGroup?.visibility = View.GONE
            it.clSearch?.root?.visibility = View.VISIBLE
        }

        // Default query, also written into the search field below so the field and the first
        // request agree.
        keyword = "Landscape"

        val replaceBgViewModelFactory =
            ReplaceBgViewModelFactory(ReplaceBgOnlineImageRepository.instance)
        val viewModelProvider =
            ViewModelProvider(viewModelStore, replaceBgViewModelFactory, defaultViewModelCreationExtras)
        // The view model lives in this fragment's own store, built by the factory around the
        // online image repository.
        viewModel = viewModelProvider[ReplaceBgDataViewModel::class.java]

        mAdapter?.loadMoreModule?.loadMoreView = HorizontalMaterialLoadMoreView()

        mAdapter?.run {
            // The loading layout serves as the empty view until the first page arrives.
            val mView = LayoutInflater.from(requireContext()).inflate(R.layout.e_view_loading, null)
            mView.setBackgroundColor(R.color.e_transparent.toIntColor(requireContext()))
            setEmptyView(mView)
        }

        mAdapter?.setOnItemClickListener { _, _, position ->
            mAdapter?.let {
                val item = it.getItem(position)
                // The palette entry opens the colour palette through the callback instead of
                // fetching a bitmap.
                if (item.itemType == BgBean.ITEM_COLOR_PALETTE) {
                    // 调色盘
                    onColorPaletteOpen?.invoke()
                } else {
                    // The bitmap is fetched in lifecycleScope; only a non-null first value is
                    // passed on, together with the pair's second value.
                    lifecycleScope.launch {
                        viewModel?.getBitmap(item)?.let {
                            if (it.first != null) replaceBgListener?.invoke(
                                ReplaceBgData(it.first!!, it.second, false, true, "", "", 0)
                            )
                        }
                    }
                }
            }
        }

        binding?.clSearch?.etSearch?.setText(keyword)
        if (AppUtil.isRtl()) {
            binding?.clSearch?.etSearch?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }

        binding?.clSearch?.ivSearch?.setOnClickListener {
            val str = binding?.clSearch?.etSearch?.text.toString()
            search(str)
        }

        binding?.clSearch?.etSearch?.setOnEditorActionListener(object :
            TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val str = binding?.clSearch?.etSearch?.text.toString()
                search(str)
                // Returning false leaves the editor's default handling of the action in place.
                return false
            }
        })

        binding?.btnTryAgain?.setOnClickListener {
            val str = binding?.clSearch?.etSearch?.text.toString()
            search(str)
        }
    }

    internal fun search(str: String) {
        binding?.let {
            it.clSearch?.etSearch?.clearFocus()
        }
        // Empty text only clears focus; the current list and keyword stay as they are.
        if (TextUtils.isEmpty(str)) {
            return
        }
        pageNo = 1
        keyword = str
        // Makes callbacks of earlier requests stale. Example: "sea" loads as generation 1, then
        // "sky" makes it 2; when the "sea" result arrives, 1 != 2, so it is discarded.
        searchGeneration++

        mAdapter?.run {
            // Clears the old results so the new keyword starts from an empty list with the loading
            // view.
            setList(null)
            setEmptyView(R.layout.e_view_loading)
        }
        binding?.btnTryAgain?.visibility = View.GONE

        load(pageNo)
    }

    override fun load(pageNo: Int) {
        val generation = searchGeneration
        compositeDisposable.add(
            getData(pageNo).subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
                .subscribe({
                    if (generation != searchGeneration) return@subscribe
                    mAdapter?.addData(it)
                    // After a successful page, the empty view becomes the "empty" layout, so a
                    // query with no results shows it instead of the loading view.
                    mAdapter?.run {
                        val mView =
                            LayoutInflater.from(requireContext()).inflate(R.layout.e_view_empty, null)
                        mView.setBackgroundColor(R.color.e_transparent.toIntColor(requireContext()))
                        setEmptyView(mView)
                    }
                    // Example: 50 items call loadMoreComplete and pageNo becomes 2; 23 items end
                    // paging.
                    loadMoreEnd(pageNo, it.size != 50)
                    binding?.btnTryAgain?.visibility = View.GONE
                }, {
                    if (generation != searchGeneration) return@subscribe
                    // On failure, the no-network layout and the try-again button appear; the
                    // button reruns search with the field's current text.
                    mAdapter?.loadMoreModule?.loadMoreFail()
                    mAdapter?.run {
                        val mView =
                            LayoutInflater.from(requireContext()).inflate(R.layout.e_view_no_net, null)
                        mView.setBackgroundColor(R.color.e_transparent.toIntColor(requireContext()))
                        setEmptyView(mView)
                    }
                    binding?.btnTryAgain?.visibility = View.VISIBLE
                })
        )
    }

    /**
     * Completes the page, or ends paging when isEnd (a short page).
     */
    private fun loadMoreEnd(pageNo: Int, isEnd: Boolean) {
        // pageNo advances even when paging ends.
        this.pageNo = pageNo + 1
        if (isEnd) mAdapter?.loadMoreModule?.loadMoreEnd() else mAdapter?.loadMoreModule?.loadMoreComplete()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
