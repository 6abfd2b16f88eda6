package com.sysalor.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.R

/**
 * Load-more footer for vertical (orientation 0) or horizontal (1) lists.
 */
class BaseQuickLoadMoreView(private val orientation: Int) : BaseLoadMoreView() {

    override fun getRootView(parent: ViewGroup): View {
        val layoutId = if (orientation == 1) R.layout.layout_load_more_horizontal else R.layout.layout_load_more_vertical
        return LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
    }

    /**
     * The layout has no frame of its own for loading; the complete frame shows while a page loads.
     */
    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.fl_complete_layout_load_more)

    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.fl_complete_layout_load_more)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.fl_end_layout_load_more)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.fl_fail_layout_load_more)
}
