/*
 * Drives the sticker tab list of the dialog, with type picking each instance's role. Load-more
 * fetches a page of tabs on an io thread, and a type 2 instance removes tabs already in the
 * adapter. On the main thread a type 3 instance appends the rest to both the tab adapter and the
 * view pager, while type 4 reports failure. A page made up entirely of duplicates is skipped and
 * the next page is loaded.
 */
package com.sysalor.editor.fragment.sticker

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.sysalor.common.util.ListUtil
import com.sysalor.editor.bean.sticker.StickerTabBean
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function

class StickerTabListener(
    private val fragment: EditorStickerDialogFragment,
    private val type: Int
) : OnLoadMoreListener, OnItemClickListener, Function<Any, Any>, Consumer<Any> {

    override fun onLoadMore() {
        // The type of the instance receiving this call is not used here, and fresh instances with
        // types 2, 3 and 4 handle the map, the success and the error.
        fragment.compositeDisposable.add(
            fragment.viewModelDelegate.value.serviceStickerTabs(
                fragment.currentPage,
                fragment.pageSize
            )
                .map(StickerTabListener(fragment, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    StickerTabListener(fragment, 3), StickerTabListener(fragment, 4)
                )
        )
    }

    override fun accept(o: Any) {
        when (type) {
            3 -> {
                // This is an identity check against the marker, and currentPage moves on and the
                // next page is fetched at once, so several duplicate pages in a row chain requests
                // without further scrolling.
                if (o === ALL_DUPLICATES) {
                    fragment.currentPage = fragment.currentPage + 1
                    onLoadMore()
                    return
                }
                val data = o as List<*>
                if (ListUtil.isEmpty(data)) {
                    fragment.tabAdapter?.loadMoreModule?.loadMoreEnd()
                } else {
                    fragment.tabAdapter?.addData(data as MutableList<StickerTabBean>)
                    fragment.viewPagerAdapter?.addList(data as List<StickerTabBean>)
                    fragment.tabAdapter?.loadMoreModule?.loadMoreComplete()
                    fragment.currentPage = fragment.currentPage + 1
                }
            }
            else -> {
                // Any type other than 3, which here is the error path, marks the load as failed,
                // and currentPage is left unchanged so the same page is requested again.
                fragment.tabAdapter?.notifyDataSetChanged()
                fragment.tabAdapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    // Drops tabs whose api type is already shown by the adapter
    override fun apply(data: Any): Any? {
        val stickerTabBeans = data as MutableList<*>
        val hadTabs = stickerTabBeans.isNotEmpty()
        // The loop walks backwards so removeAt does not shift the indices still to visit. Matching
        // is by apiType and is case-sensitive, and with no adapter nothing is removed.
        for (index in stickerTabBeans.size - 1 downTo 0) {
            val stickerTabBean = stickerTabBeans[index]
            fragment.tabAdapter?.data?.any { item ->
                (item as StickerTabBean).apiType.equals(
                    (stickerTabBean as StickerTabBean).apiType,
                    false
                )
            }?.let {
                if (it) {
                    stickerTabBeans.removeAt(index)
                }
            }
        }
        // An empty input page stays an empty list so the consumer ends loading, while a page of 3
        // tabs that are all already shown becomes ALL_DUPLICATES.
        return if (hadTabs && stickerTabBeans.isEmpty()) ALL_DUPLICATES else stickerTabBeans
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Keeps the pager on the tapped tab, because each page of tabs is added to both adapters
        // in the same order.
        fragment.binding?.viewPager2?.currentItem = position
    }

    private companion object {
        // Returned by the map when every tab on a page was already shown.
        val ALL_DUPLICATES = Any()
    }
}
