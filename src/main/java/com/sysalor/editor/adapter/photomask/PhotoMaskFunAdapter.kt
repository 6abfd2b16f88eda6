/*
 * Shows photo mask function entries, each with a title and an icon; the entry using the color
 * circle icon is tinted with the item's color. Each bean's isSelect flag holds the selection
 * state. select hands a position to the shared select helper with callbacks that rebind through
 * bindItem, while unSelect and unSelectAll clear flags and notify rows. setColor writes only to
 * the first entry.
 */
package com.sysalor.editor.adapter.photomask

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.bean.PhotoMaskFunBean

class PhotoMaskFunAdapter(layoutResId: Int, list: MutableList<PhotoMaskFunBean>?) :
    BaseQuickAdapter<PhotoMaskFunBean, BaseViewHolder>(layoutResId, list) {
    override fun convert(holder: BaseViewHolder, item: PhotoMaskFunBean) {
        bindItem(item, holder)
    }

    fun bindItem(item: PhotoMaskFunBean, holder: BaseViewHolder) {
        holder.setText(R.id.tv_title, item.name)
        val view = holder.getView<AppCompatImageView>(R.id.iv_image)
        holder.setImageResource(R.id.iv_image, item.icon)
        // 取色图标按当前颜色着色
        if (item.icon == R.drawable.e_ic_circle_color) {
            view.setColorFilter(item.color)
        } else {
            view.clearColorFilter()
        }

        // The title shows the selected state only on the row at position 0. A selected flag on any
        // other row leaves its title unselected.
        if (item.isSelect && holder.adapterPosition == 0) {
            holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = true
        } else {
            holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = false
        }
    }

    fun select(pos: Int, rv: RecyclerView?) {
        if (rv == null) {
            return
        }
        select(
            rv,
            pos,
            { it.isSelect = true },
            { item, holder ->
                bindItem(item, holder)
            },
            { item, pos, holder ->
                if (item.isSelect) {
                    item.isSelect = false
                    if (holder != null) {
                        // holder存在时直接重新绑定
                        bindItem(item, holder)
                    } else {
                        // holder不存在时通知刷新该位置
                        notifyItemChanged(pos)
                    }
                }
            }
        )
    }

    /**
     * Clears and notifies only pos, even when it was already unselected; an out-of-range pos
     * changes nothing.
     */
    fun unSelect(pos: Int) {
        data.forEachIndexed { index, item ->
            if (index == pos) {
                item.isSelect = false
                notifyItemChanged(index)
            }
        }
    }

    fun unSelectAll() {
        data.forEachIndexed { index, item ->
            item.isSelect = false
            notifyItemChanged(index)
        }
    }

    /**
     * Requires a non-empty list. bindItem reads this color back as the tint for the color circle
     * icon.
     */
    fun setColor(color: Int) {
        data[0].color = color
        notifyItemChanged(0)
    }
}
