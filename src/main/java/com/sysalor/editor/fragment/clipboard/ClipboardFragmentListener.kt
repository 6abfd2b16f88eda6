/*
 * Acts as the load-more, item-click and RxJava consumer for ClipboardFragment, with the integer
 * type choosing which role an instance plays. Load-more with type 0 pages backgrounds, using
 * blurProgress as the page index, or hands off to BackgroundDataLoader while materialJumpData is
 * set. Other load-more types page photo frames by ratioProgress. accept then appends the result:
 * type 5 appends frames, type 6 handles frame errors, and any other type appends backgrounds. Page
 * counters advance only after a non-empty page, and materialJumpData is cleared once a background
 * page lands.
 */
package com.sysalor.editor.fragment.clipboard

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.ListUtil
import com.sysalor.common.util.TouchUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.clipboard.BackgroundItemBean
import io.reactivex.functions.Consumer
import timber.log.Timber
import com.chad.library.adapter.base.listener.OnItemClickListener

class ClipboardFragmentListener(
    private val fragment: ClipboardFragment,
    private val type: Int) : OnLoadMoreListener,
    OnItemClickListener,
    Consumer<Any?> {

    override fun onLoadMore() {
        when (type) {
            0 -> {
                // This index only moves forward in accept after a non-empty paged result.
                val bgIndex = fragment.blurProgress

                // While jump data is pending, the loader runs instead of the paged request.
                if (fragment.materialJumpData != null) {
                    fragment.launch { BackgroundDataLoader(fragment).load() }
                } else {
                    // Errors mark load-more as failed so it can be retried; the disposable joins the
                    // fragment's composite so it is disposed with it.
                    fragment.viewModel.getBackgroundDataLists(bgIndex)
                        .subscribe(this, Consumer<Throwable> {
                            Timber.d(it)
                            fragment.backgroundAdapter?.loadMoreModule?.loadMoreFail()
                        })
                        ?.let { fragment.compositeDisposable.add(it) }
                }
            }
            else -> {
                // ratioProgress is the page index; accept type 5 advances it.
                fragment.loadPhotoFrames(fragment.ratioProgress)
            }
        }
    }

    override fun accept(list: Any?) {
        when (type) {
            5 -> {
                // Unchecked cast. A null or empty list ends paging instead of adding rows.
                val materialItemList = list as List<MaterialDataItemBean>?

                val frameAdapter = fragment.frameAdapter
                // Removes any failure footer that type 6 may have added, so the rows show again.
                frameAdapter?.removeAllFooterView()

                if (ListUtil.isEmpty(materialItemList)) {
                    frameAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    frameAdapter?.addData(materialItemList!!)
                    frameAdapter?.notifyDataSetChanged()
                    // Advanced only on a non-empty page. For example, 2 becomes 3, so the next
                    // load-more asks for the following page.
                    fragment.ratioProgress++
                    frameAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }
            6 -> {
                val throwable = list as Throwable

                val frameAdapter = fragment.frameAdapter
                // With no rows yet there is nothing to attach the load-more failure to, so a
                // custom footer is built showing the fail layout instead.
                if (ListUtil.isEmpty(frameAdapter?.data)) {
                    frameAdapter?.let {
                        val loadMoreView = LayoutInflater.from(fragment.requireContext())
                            .inflate(R.layout.lib_common_material_load_more_horizontal_2, null)
                        // The non-null assertions mean the inflated layout must contain both ids,
                        // or this throws.
                        val llLoading = loadMoreView.findViewById<FrameLayout>(R.id.fl_loading_layout_load_more)!!
                        val llFail = loadMoreView.findViewById<FrameLayout>(R.id.fl_fail_layout_load_more)!!
                        llLoading.visibility = View.GONE
                        llFail.visibility = View.VISIBLE
                        // Tapping the fail view passes the loading view, the fail view and the
                        // fragment to ExtraActionClickListener.
                        llFail.setOnClickListener(com.chad.library.adapter.base.ExtraActionClickListener(llLoading, 1, llFail, fragment))
                        it.setFooterView(loadMoreView, 0, 0)
                    }
                } else {
                    // With rows already shown, the normal load-more failure state is enough.
                    frameAdapter?.loadMoreModule?.loadMoreFail()
                }

                Timber.d(throwable)
            }
            else -> {
                val bgItemList = list as List<BackgroundItemBean>?

                val backgroundAdapter = fragment.backgroundAdapter
                if (ListUtil.isEmpty(bgItemList)) {
                    // An empty page falls back to the view model's bundled assets. map returns the
                    // same objects, so isSelect is cleared on the view model's list items as well.
                    fragment.viewModel.assetsBackgroundList.map {
                        it.isSelect = false
                        it
                    }.toMutableList().let { it->
                        backgroundAdapter?.addData(it)
                        backgroundAdapter?.notifyDataSetChanged()
                        backgroundAdapter?.loadMoreModule?.loadMoreEnd()
                        // Selection is reapplied over the adapter's full data, not just the new
                        // rows.
                        backgroundAdapter?.data?.let {
                            fragment.updateBackgroundSelect(it)
                        }
                    }
                } else {
                    backgroundAdapter?.addData(bgItemList!!)
                    backgroundAdapter?.notifyDataSetChanged()
                    backgroundAdapter?.loadMoreModule?.loadMoreComplete()

                    // Only a paged result advances blurProgress. After a jump load the index stays
                    // put, and clearing the jump data sends the next load-more to the paged
                    // request.
                    if (fragment.materialJumpData == null) {
                        fragment.blurProgress++
                    }
                    fragment.materialJumpData = null

                    backgroundAdapter?.data?.let {
                        fragment.updateBackgroundSelect(it)
                    }
                }
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            1 -> {
                // Ignore taps that follow the previous one too quickly
                if (TouchUtil.isFastClick(350L)) return

                // This local value shadows the adapter parameter; the fragment's outline adapter
                // is used instead.
                val adapter = fragment.outlineAdapter
                adapter?.getItem(position)?.apply {
                    // The layer back bitmap is updated only when the editor has layers. The
                    // selection below still changes either way.
                    fragment.editorView?.layers?.let {
                        fragment.launch { fragment.updateLayersBackBitmap(it, this@apply) }
                    }
                }
                adapter?.singleSelect(
                    position,
                    fragment.binding?.layoutOutline?.rvOutline)
                // Choosing an outline clears every selection in the color fragment.
                fragment.colorFragment?.unSelectAll()
            }
            3 -> {
                // The index is stored before clickBackgroundItem runs.
                fragment.bgItemIndex = position
                fragment.hideColorPicker()
                val item: BackgroundItemBean? = fragment.backgroundAdapter?.getItem(position)
                fragment.clickBackgroundItem(item, position)
            }
            4 -> {
                // Debounced per view id over 300 ms.
                if (!ClickUtil.isFastDoubleClick(view.id, 300)) {
                    fragment.selectFunction(position)
                }
            }
            else -> {
                // getItem may give null, and that value is passed on as is.
                val item: MaterialDataItemBean? = fragment.frameAdapter?.getItem(position)
                fragment.frameItemIndex = position
                fragment.clickPhotoFrameItem(item, position)
            }
        }
    }
}
