/*
 * Shows a bottom sheet that searches online background pictures and fills a two-column staggered
 * list one page at a time. initView builds the views, view model and adapter, then loads page 1
 * for the default key. `search` resets `page` to 1, clears the list and reloads with the new key.
 * loadPage asks for 20 items on an IO thread and applies them on the main thread, advancing `page`
 * after each non-empty reply so the next load-more asks for the following page.
 * ReplaceBgSearchCallback handles load-more, item taps and stream errors by reading and changing
 * these internal fields directly.
 */
package com.sysalor.editor.dialog.replacebg

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import com.sysalor.editor.bean.bg.BgBean
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.bumptech.glide.Glide
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.ExpandStaggeredManager
import com.sysalor.common.util.NetWorkUtil
import com.sysalor.common.util.ToastUtil
import com.sysalor.common.view.BaseQuickLoadMoreView
import com.sysalor.editor.R
import com.sysalor.editor.adapter.replacebg.BgSearchAdapter
import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.databinding.EReplaceBgSearchDialogBinding
import com.sysalor.editor.dialog.BaseDialogFragment
import com.sysalor.editor.extension.resToString
import com.sysalor.editor.repository.bg.ReplaceBgOnlineImageRepository
import com.sysalor.editor.viewmodel.bg.ReplaceBgDataViewModel
import com.sysalor.editor.viewmodel.bg.ReplaceBgViewModelFactory
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import helper.WindowHelper

class ReplaceBgSearchDialog : BaseDialogFragment() {

    /**
     * Null before initView and again after onDestroyView, so every view access here goes through
     * safe calls.
     */
    internal var binding: EReplaceBgSearchDialogBinding? = null
    internal var viewModel: ReplaceBgDataViewModel? = null
    internal var adapter: BgSearchAdapter? = null
    /**
     * Cleared in onDestroyView, so a bitmap that arrives after the view is gone is not passed on.
     */
    internal var replaceBackgroundListener: ((ReplaceBgData) -> Unit)? = null
    /**
     * Next page to request. It starts at 1 and rises by one after each non-empty reply, so after
     * pages 1 and 2 have loaded it is 3.
     */
    internal var page = 1
    /**
     * Set to the default key in initView and replaced only by a non-empty `search` call.
     */
    private var searchKey = ""

    override fun getLayoutId(): Int {
        return R.layout.e_replace_bg_search_dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.EnterFromBottomDialogStyle)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed to the dp_594 dimension converted to whole pixels, with full width,
        // anchored at the bottom of the screen.
        wlp?.height = resources.getDimension(R.dimen.dp_594).toInt()
        window?.apply {
            attributes = wlp
            WindowHelper.configure(0x00000000, this)
        }

        dialog?.setCancelable(true)
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                // Acting only on ACTION_UP means one back press, which sends both DOWN and UP,
                // dismisses just once; DOWN returns false.
                if (keyCode == KeyEvent.KEYCODE_BACK && event!!.action == KeyEvent.ACTION_UP) {
                    this@ReplaceBgSearchDialog.dismiss() //设置点击返回键消失
                    return true
                }
                return false
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        replaceBackgroundListener = null
        binding = null
    }

    override fun initView(rootView: View) {
        binding = EReplaceBgSearchDialogBinding.bind(rootView)
        binding?.searchHead?.tvPowerBy?.text = R.string.powerd_by.resToString("Pixabay")

        searchKey = getString(R.string.e_default_search_key)
        viewModel = ViewModelProvider(
            this, ReplaceBgViewModelFactory(
                ReplaceBgOnlineImageRepository.getInstance()
            )
        ).get(
            ReplaceBgDataViewModel::class.java
        )
        binding?.ivClose?.setOnClickListener { dismiss() }
        binding?.searchHead?.etSearch?.setText(searchKey)
        binding?.searchHead?.etSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The length filter below caps the text at 50 characters, so this warning fires
                // once the text reaches the cap and further typing is dropped.
                if (s.toString().length >= 50) {
                    ToastUtil.longTop(R.string.please_reduce_the_input)
                }
            }
        })
        binding?.searchHead?.etSearch?.filters = arrayOf(
            InputFilter.LengthFilter(50)
        )
        if (AppUtil.isRtl()) {
            binding?.searchHead?.etSearch?.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
        }
        binding?.searchHead?.ivSearch?.setOnClickListener {
            search(
                binding?.searchHead?.etSearch?.text.toString().trim()
            )
        }
        // Returns false in every case, so the editor action is never reported as consumed.
        binding?.searchHead?.etSearch?.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(binding?.searchHead?.etSearch?.text.toString().trim())
            }
            false
        }
        // Reset before the first load, because initView can run again on a dialog whose `page` has
        // already advanced.
        page = 1
        adapter = BgSearchAdapter(null)
        // The first page comes through setDiffNewData, which shows nothing without a diff callback;
        // a picture is told by its theme.
        adapter?.setDiffCallback(object : DiffUtil.ItemCallback<BgBean>() {
            override fun areItemsTheSame(oldItem: BgBean, newItem: BgBean) = oldItem.materialPackageBean?.themeId == newItem.materialPackageBean?.themeId
            override fun areContentsTheSame(oldItem: BgBean, newItem: BgBean) = oldItem == newItem
        })
        adapter?.loadMoreModule?.loadMoreView =
            BaseQuickLoadMoreView(0)
        adapter?.loadMoreModule?.setOnLoadMoreListener(ReplaceBgSearchCallback(this))
        // set layoutManager
        val layoutManager = ExpandStaggeredManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
            // With GAP_HANDLING_NONE the layout does not move items between the two columns to
            // fill gaps.
            gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        }
        binding?.rvSearchImg?.layoutManager = layoutManager

        // set adapter
        adapter?.setOnItemClickListener(ReplaceBgSearchCallback(this))
        binding?.rvSearchImg?.adapter = adapter

        binding?.rvSearchImg?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only on older Android versions are image requests paused while the list moves
                // and resumed once it is idle.
                if (AppUtil.belowAndroidN()) {
                    adapter?.getAdapterContext()?.let { context ->
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            Glide.with(context).resumeRequests()
                        } else {
                            Glide.with(context).pauseRequests()
                        }
                    }
                }
            }
        })

        loadPage(page)
    }

    /**
     * First sets which panels are visible. Without network it shows the no-network view and hides
     * the list, loader and no-result view. With network it shows the list, and on page 1 it also
     * shows the full loader. The request is sent in both cases, and any error is passed to the
     * callback's accept.
     */
    internal fun loadPage(page: Int) {
        if (!NetWorkUtil.isNetWorkAvailable()) {
            setNoNetVisible(true)
            if (binding?.clSearchNoResult?.clNoResult?.visibility == View.VISIBLE) {
                binding?.clSearchNoResult?.clNoResult?.visibility = View.GONE
            }
            binding?.clSearchLoading?.clLoading?.visibility = View.GONE
            binding?.rvSearchImg?.visibility = View.GONE
        } else {
            setNoNetVisible(false)
            binding?.clSearchNoResult?.clNoResult?.visibility = View.GONE
            if (page == 1) binding?.clSearchLoading?.clLoading?.visibility = View.VISIBLE
            binding?.rvSearchImg?.visibility = View.VISIBLE
        }
        // A reply is applied only if `page` and `searchKey` still equal those it was requested for. After
        // `search` resets `page` to 1, a late reply for an older page or query is dropped. A
        // missing view model yields an empty stream, which emits nothing.
        val requestKey = searchKey
        compositeDisposable.add(
            (viewModel?.getData(
                searchKey,
                page,
                20
            ) ?: Observable.empty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { data ->
                        if (this.page == page && searchKey == requestKey) {
                            // A null or empty reply on page 1 means the query found nothing, so
                            // the no-result view replaces the list. On a later page it only ends
                            // load-more and keeps the items already shown.
                            if (data == null || data.isEmpty()) {
                                if (page == 1) {
                                    adapter?.loadMoreModule?.loadMoreEnd()
                                    binding?.clSearchNoResult?.clNoResult?.visibility = View.VISIBLE
                                    binding?.rvSearchImg?.visibility = View.GONE
                                    binding?.clSearchLoading?.clLoading?.visibility = View.GONE
                                } else
                                    adapter?.loadMoreModule?.loadMoreEnd()
                            } else if (page == 1) {
                                // Page 1 swaps the whole list through the diff callback set in
                                // initView, while later pages are appended.
                                adapter?.setDiffNewData(data.toMutableList())
                                binding?.clSearchLoading?.clLoading?.visibility = View.GONE
                                // Advanced only after a non-empty reply that is still current, so
                                // an empty or failed load leaves `page` unchanged and the next
                                // request asks for the same page.
                                this.page++
                            } else {
                                adapter?.addData(data)
                                adapter?.loadMoreModule?.loadMoreComplete()
                                this.page++
                            }
                        }
                    },
                    ReplaceBgSearchCallback(this)
                )
        )
    }

    fun setReplaceBackgroundListener(replace: (ReplaceBgData) -> Unit) {
        this.replaceBackgroundListener = replace
    }

    /**
     * The key is expected to be trimmed already. An empty key only drops focus from the field: no
     * analytics, no reset and no request. Otherwise `page` and `searchKey` change before loadPage,
     * so replies still pending for the old query fail the check in loadPage.
     */
    fun search(searchKey: String) {
        binding?.searchHead?.etSearch?.clearFocus()
        if (searchKey.isNullOrEmpty()) {
            return
        }
        context?.analysis(R.string.anal_online_search_image_click)
        page = 1
        this@ReplaceBgSearchDialog.searchKey = searchKey
        // Empties the list before the new query's page 1 arrives, so the diff starts from an empty
        // list.
        adapter?.setList(null)
        setNoNetVisible(false)
        loadPage(page)
    }

    /**
     * Toggles only the no-network view and leaves the loader, list and no-result view as they are.
     */
    fun setNoNetVisible(visible: Boolean) {
        binding?.clNoNet?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
