/*
 * Adapter for ratio options that draws the item at selectedPosition with its selected icon and a
 * white label, and every other item with its normal icon and a grey label.
 */
package com.sysalor.extend.ui.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.extend.R
import app.ratio.FreeRatio

class FreeRatioAdapter(layoutResId: Int, data: MutableList<FreeRatio>?) :
    BaseQuickAdapter<FreeRatio, BaseViewHolder>(layoutResId, data) {

    /**
     * This value is only read while binding, so after changing it the caller must rebind the old
     * and new rows for the highlight to move.
     */
    var selectedPosition: Int = 0

    override fun convert(
        holder: BaseViewHolder,
        item: FreeRatio
    ) {
        // The holder's position in the adapter is compared with selectedPosition, so both must
        // count positions the same way.
        val position = holder.absoluteAdapterPosition
        holder.setImageResource(
            R.id.iv_ratio,
            if (position == selectedPosition) {
                item.iconResSelect
            } else {
                item.iconRes
            }
        )
        holder.setTextColor(R.id.tv_ratio, Color.parseColor(if (position == selectedPosition) "#FFFFFFFF" else "#FF9B9B9B"))
        holder.setText(R.id.tv_ratio, item.ratioStr)
    }
}
