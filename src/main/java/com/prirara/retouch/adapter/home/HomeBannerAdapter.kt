/*
 * Feeds the home banner. onCreateHolder inflates layout_home_banner_item without attaching it to
 * the parent, and onBindView fills the image view with the bean's resId drawable and the text view
 * with its title.
 */
package com.prirara.retouch.adapter.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.BannerBean
import com.youth.banner.adapter.BannerAdapter

class HomeBannerAdapter(data: MutableList<BannerBean>?) :
    BannerAdapter<BannerBean, BaseViewHolder>(data) {
    override fun onBindView(
        holder: BaseViewHolder?,
        data: BannerBean?,
        position: Int,
        size: Int
    ) {
        // A null data entry throws at this assertion, while a null holder skips both setters.
        holder?.setImageResource(R.id.ivImage, data!!.resId)
        holder?.setText(R.id.tvTitle, data!!.title)
    }

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        val inflate = LayoutInflater.from(parent?.context)
            .inflate(R.layout.layout_home_banner_item, parent, false)
        return BaseViewHolder(inflate)
    }
}
