/*
 * Lists sticker function entries with a title and icon whose selected state mirrors each bean's
 * isSelect flag. singleSelect hands the shared select helper three lambdas that mark the chosen
 * bean, rebind it, and clear any other selected bean, rebinding its holder when one is given or
 * else notifying that index. unSelectAll clears every flag and redraws the whole list.
 */
package com.sysalor.editor.adapter.sticker

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.sticker.StickerFunBean

class StickerFunAdapter(layoutResId: Int, list: MutableList<StickerFunBean>?) :
    BaseQuickAdapter<StickerFunBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: StickerFunBean) {
        bindFunItem(item, holder)
    }

    /**
     * A null RecyclerView makes this a no-op, leaving every flag unchanged.
     */
    fun singleSelect(position: Int, view: RecyclerView?) {
        if (view == null) return
        select(this, view, position, {
            it.isSelect = true
        }, { item, viewHolder ->
            bindFunItem(item, viewHolder)
        }, { item, index, viewHolder ->
            if (item.isSelect) {
                item.isSelect = false
                viewHolder?.let { bindFunItem(item, it) } ?: run {
                    notifyItemChanged(index)
                }
            }
        })
    }

    fun unSelectAll() {
        data.forEachIndexed { _, _item ->
            val item = _item as StickerFunBean
            if (item.isSelect) {
                item.isSelect = false
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Both the title and the icon take isSelect, so a selector on either view follows the bean.
     */
    fun bindFunItem(item: StickerFunBean, holder: BaseViewHolder) {
        holder.setText(R.id.tv_title, item.name)
        holder.setImageResource(R.id.iv_image, item.icon)

        holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isSelect
        holder.getView<AppCompatImageView>(R.id.iv_image).isSelected = item.isSelect
    }
}
