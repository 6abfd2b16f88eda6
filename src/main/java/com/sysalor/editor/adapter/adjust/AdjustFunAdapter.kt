/*
 * Binds adjustment tool items (title, icon and an optional VIP badge) into a list and tracks the
 * selected one through each item's isSelect flag. All drawing goes through bindItem, so convert
 * and the selection callbacks repaint a row the same way. singleSelect marks the tapped item and
 * rebinds rows through the select helper, while unSelect clears one position and asks the adapter
 * to redraw it.
 */
package com.sysalor.editor.adapter.adjust

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.bean.AdjustFunBean
import androidx.core.content.ContextCompat as ColorCompat

class AdjustFunAdapter(layoutResId: Int, data: MutableList<AdjustFunBean>?) : BaseQuickAdapter<AdjustFunBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: AdjustFunBean) {
        bindItem(item, holder)
    }

    fun bindItem(item: AdjustFunBean, holder: BaseViewHolder) {
        holder.setText(R.id.tv_title, item.name)
        holder.setImageResource(R.id.iv_image, item.icon)
        holder.setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_select)
        holder.setGone(R.id.iv_vip_tag, !item.isVipFun)
        // Each branch sets both the icon tint and the title color, so a recycled row never keeps
        // the previous item's look: selected rows turn white, others drop the tint and use the
        // normal text color.
        if (item.isSelect) {
            (holder.getView<AppCompatImageView>(R.id.iv_image)).setColorFilter(ColorCompat.getColor(context, R.color.e_white))
            (holder.getView<AppCompatTextView>(R.id.tv_title)).setTextColor(ColorCompat.getColor(context, R.color.e_white))
        } else {
            (holder.getView<AppCompatImageView>(R.id.iv_image)).clearColorFilter()
            (holder.getView<AppCompatTextView>(R.id.tv_title)).setTextColor(ColorCompat.getColor(context, R.color.e_text_normal))
        }

        // Vibrance and saturation icons never keep a tint, even when selected, so they show their
        // own colors; this check has to run after the selection branch to override it.
        if (item.icon == R.drawable.e_ic_adjust_vibrance || item.icon == R.drawable.e_ic_adjust_saturation) {
            (holder.getView<AppCompatImageView>(R.id.iv_image)).clearColorFilter()
        }
    }

    /**
     * Does nothing when no RecyclerView is given; the first lambda marks the target item, the
     * second repaints it, and the third clears an item's flag if it is set.
     */
    fun singleSelect(position: Int, mRecyclerView: RecyclerView?) {
        if (mRecyclerView != null) {
            select(
                mRecyclerView, position,
                {
                    it.isSelect = true
                },
                { item, holder ->
                    bindItem(item, holder)
                }, {
                        item, pos, holder ->
                    if (item.isSelect) {
                        item.isSelect = false
                        // Rebind directly when the holder is visible, otherwise let the adapter refresh it
                        if (holder != null) {
                            bindItem(item, holder)
                        } else {
                            notifyItemChanged(pos)
                        }
                    }
                })
        }
    }

    /**
     * Clears only the given position and leaves other rows as they are; a position outside the
     * data matches no index and changes nothing.
     */
    fun unSelect(position: Int) {
        data.forEachIndexed { index, funBean ->
            if (index == position) {
                funBean.isSelect = false
                notifyItemChanged(index)
            }
        }
    }
}
