package com.prirara.retouch.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R

/**
 * Palette swatches of the color dialog; each item is a "#RRGGBB" or "#AARRGGBB" string.
 */
class ColorListAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data.toMutableList()) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setBackgroundColor(R.id.iv_color, Color.parseColor(item))
    }
}
