/*
 * Binds the home more-functions list, choosing one of two layouts by HomeMoreBean item type but
 * binding both the same way.
 */
package com.prirara.retouch.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.HomeMoreBean

class HomeMoreFuncAdapter : BaseMultiItemQuickAdapter<HomeMoreBean, BaseViewHolder>(data = null) {

    /**
     * Type 1 uses the single layout, type 2 the other; both must contain ivImage and tvTitle since
     * convert binds them for any type.
     */
    init {
        addItemType(1, R.layout.layout_home_more_item_single)
        addItemType(2, R.layout.layout_home_more_item_mutil)
    }

    override fun convert(holder: BaseViewHolder, item: HomeMoreBean) {
        Glide.with(holder.itemView.context).load(item.resId).into(holder.getView<ImageView>(R.id.ivImage))
        holder.setText(R.id.tvTitle, item.title)
    }
}
