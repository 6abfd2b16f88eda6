/*
 * Handles a tap on a subscription list row by marking that row selected in the fragment's adapter
 * and storing the row's product as the view model's selected product.
 */
package com.prirara.retouch.ui.fragment.vip.main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.prirara.retouch.bean.vip.VipSubItemBean
import com.chad.library.adapter.base.listener.OnItemClickListener

class VipMainItemClickListener(
    private val fragment: VipMainSubscriptionFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val vipSubItemBean = adapter.getItem(position) as VipSubItemBean
        // Skipped when subAdapter is null, but the product is still stored below.
        fragment.subAdapter?.select(fragment.loadingBinding?.progressView as RecyclerView?, position)
        fragment.vipViewModel.setSelectedProduct(vipSubItemBean.product)
    }
}
