/*
 * Lists one-time credit products and shows at most three rows. Its row binding lives in a
 * companion function, so other callers can bind a product without going through the adapter.
 */
package com.prirara.retouch.adapter.vip

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.bean.OneTimeProductBean
import com.prirara.retouch.R

class OneTimeProductAdapter protected constructor() : BaseQuickAdapter<OneTimeProductBean, BaseViewHolder>(0, null) {

    /**
     * Caps the count at three: five products give 3 rows, two give 2.
     */
    override fun getDefItemCount(): Int {
        if (data.size > 3) {
            return 3
        }
        return data.size
    }

    override fun convert(holder: BaseViewHolder, item: OneTimeProductBean) {
        bindProduct(item, holder)
    }

    companion object {
        /**
         * Writes the title with a credits suffix, the total price and the per-credit unit price,
         * then mirrors select onto both the row background and the selection image.
         */
        fun bindProduct(it: OneTimeProductBean, holder: BaseViewHolder) {
            val backgroundDrawable: ConstraintLayout = holder.getView(R.id.cl_one_time_product)
            val backgroundSelectedDrawable = holder.getView<AppCompatImageView>(R.id.v_select)
            val price = it.oneTimeUnitPrice
            holder.setText(R.id.tv_title, it.title.toString().plus(" credits"))
                .setText(R.id.tv_total_price, it.totalPrice.toString())
                .setText(R.id.tv_unit_price, price.plus(" / Credit"))
            backgroundDrawable.isSelected = it.select
            backgroundSelectedDrawable.isSelected = it.select
        }

    }
}
