/*
 * Shows color channel swatches, each tinted with its channel color and marked by a check view when
 * selected, with select keeping at most one channel selected.
 */
package com.sysalor.editor.adapter.adjust

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.ColorChannelBean

class ColorChannelAdapter(layoutResId: Int, data: MutableList<ColorChannelBean>?) :
    BaseQuickAdapter<ColorChannelBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: ColorChannelBean) {
        (holder.getView<AppCompatImageView>(R.id.iv_color)).setColorFilter(item.channelColor)
        holder.setGone(R.id.iv_color_select,!item.isSelect)
    }

    /**
     * Only rows whose flag changes are redrawn: with channel 2 selected, select(4) notifies rows 2
     * and 4, and calling select(4) again notifies none; an out-of-range position clears every
     * selection.
     */
    fun select(position: Int) {
        data.forEachIndexed { index, colorChannelBean ->
            if (index == position) {
                if (!colorChannelBean.isSelect) {
                    colorChannelBean.isSelect = true
                    notifyItemChanged(index)
                }
            } else {
                if (colorChannelBean.isSelect) {
                    colorChannelBean.isSelect = false
                    notifyItemChanged(index)
                }
            }
        }
    }
}
