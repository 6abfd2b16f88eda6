/*
 * Load-more footer for the adapter library's BaseLoadMoreView that inflates a horizontal layout
 * and maps each loading state to one of its child views. The padding passed to the constructor is
 * applied to the inflated root.
 */
package com.sysalor.common.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.R

class HorizontalMaterialLoadMoreView(
    val leftPadding: Int = 0,
    val topPadding: Int = 0,
    val rightPadding: Int = 0,
    val bottomPadding: Int = 0,
) : BaseLoadMoreView() {

    /**
     * Inflates without attaching, so the RecyclerView can add the view itself.
     */
    override fun getRootView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.lib_common_material_load_more_horizontal, parent, false)
            .apply { setPadding(leftPadding, topPadding, rightPadding, bottomPadding) }
    }

    override fun getLoadingView(holder: BaseViewHolder): View = holder.getView(R.id.fl_loading_layout_load_more)

    /**
     * The complete and end states share the same child view.
     */
    override fun getLoadComplete(holder: BaseViewHolder): View = holder.getView(R.id.fl_end_layout_load_more)

    override fun getLoadEndView(holder: BaseViewHolder): View = holder.getView(R.id.fl_end_layout_load_more)

    override fun getLoadFailView(holder: BaseViewHolder): View = holder.getView(R.id.fl_fail_layout_load_more)
}
