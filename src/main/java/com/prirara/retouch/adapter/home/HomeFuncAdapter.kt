/*
 * Binds home function tiles from BannerBean items, setting ivImage from the bean's drawable
 * resource id and tvTitle from its title in layout_home_func_item.
 */
package com.prirara.retouch.adapter.home

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.BannerBean

class HomeFuncAdapter : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.layout_home_func_item, null) {
  override fun convert(holder: BaseViewHolder, item: BannerBean) {
    holder.setImageResource(R.id.ivImage, item.resId)
    holder.setText(R.id.tvTitle, item.title)
  }
}
