/*
 * Lists subscription options and handles single selection by giving selectSingle three callbacks:
 * mark an item selected, rebind a visible row, and clear a previously selected item. The companion
 * bindItem is the one place row views are written, both on normal binds and from those callbacks.
 */
package com.prirara.retouch.adapter.vip

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.adapter.select as selectSingle
import com.prirara.retouch.R
import com.prirara.retouch.bean.vip.VipSubItemBean

/**
 * vip内购列表Adapter
 */
class VipMainSubAdapter(layoutResId: Int, data: MutableList<VipSubItemBean>?) : BaseQuickAdapter<VipSubItemBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: VipSubItemBean) {
        bindItem(item, helper)
    }

    /**
     * A null RecyclerView makes this a no-op.
     */
    fun select(view: RecyclerView?, position: Int) {
        if (view != null) {
            selectSingle(
                this, view,
                position,
                { it.select = true },
                { t, viewHolder -> bindItem(t, viewHolder) },
                { t, pos, holder ->
                    if (t.select) {
                        t.select = false
                        if (holder != null) {
                            bindItem(t, holder)
                        } else {
                            notifyItemChanged(pos)
                        }
                    }
                }
            )
        }
    }

    private companion object {
        /**
         * Title and selected state are always set, and the recommend badge follows isRecommend in
         * both branches.
         */
        fun bindItem(it: VipSubItemBean, holder: BaseViewHolder) {
            holder.setText(R.id.tv_title, it.title)
            holder.getView<ConstraintLayout>(R.id.cl_vip_item).isSelected = it.select
            // With no guide price only the current price shows; otherwise the guide price appears
            // as the original price, together with the arrow and the sale badge.
            if (it.guideVipPrice.isEmpty()) {
                holder.setText(R.id.tv_price, it.product.price)
                    .setVisible(R.id.tv_original_price, false)
                    .setVisible(R.id.iv_to, false)
                    .setVisible(R.id.iv_sale, false)
                    .setVisible(R.id.iv_recommend, it.isRecommend)
            } else {
                holder.setText(R.id.tv_price, it.product.price)
                    .setVisible(R.id.tv_original_price, true)
                    .setVisible(R.id.iv_to, true)
                    .setText(R.id.tv_original_price, it.guideVipPrice)
                    .setVisible(R.id.iv_sale, true)
                    .setVisible(R.id.iv_recommend, it.isRecommend)
            }
        }
    }


}
