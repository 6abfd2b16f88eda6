/*
 * Feeds paged mosaic materials and long-press events back into the mosaic fragment. With action 0,
 * an incoming value is treated as the next page: it is appended and the fragment's page counter
 * advances. Any other action marks the load as failed. onLoadMore requests whatever page the
 * counter holds, so only a non-empty page moves the next request forward.
 */
package com.sysalor.editor.fragment.mosaic

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import app.adapter.listener.LoadMoreRequestListener
import app.adapter.listener.OnItemChildLongClickListener2
import functional.Callback

class MosaicCallbackHandler(val fragment: MosaicFragment, val action: Int) : Callback<Any?>, LoadMoreRequestListener, OnItemChildLongClickListener2 {

    // The first index is ignored; only the action selects the behaviour
    constructor(fragment: MosaicFragment, unusedIndex: Int, action: Int) : this(fragment, action)

    override fun accept(t: Any?) {
        when (action) {
            0 -> {
                // A null or empty list ends paging instead of appending, and the page counter is
                // left unchanged.
                val list = t as List<*>?
                if (!list.isNullOrEmpty()) {
                    fragment.adapter?.data?.addAll(list as List<MaterialDataItemBean>)
                    fragment.adapter?.notifyDataSetChanged()
                    fragment.adapter?.loadMoreModule?.loadMoreComplete()
                    fragment.page++
                } else {
                    fragment.adapter?.loadMoreModule?.loadMoreEnd()
                }
                if (fragment.adapter != null && fragment.adapter?.data != null) {
                    fragment.adapter?.data?.let {
                        fragment.adapter?.notifyDataSetChanged()
                    }
                }
            }
            else -> {
                fragment.adapter?.loadMoreModule?.loadMoreFail()
            }
        }
    }

    override fun onLoadMore() {
        fragment.loadLocalMosaics(fragment.page)
    }

    override fun onItemChildLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The position is stored before delegating, so a later material-tab tap in
        // MosaicClickListener can reapply this item.
        fragment.selectedPosition = position
        fragment.clickMosaicMaterialAdapterItem(fragment.adapter?.getItem(position), position)
    }
}
