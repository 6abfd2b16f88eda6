/*
 * Binds a list of clipboard function entries, each showing a name and an icon whose views follow
 * the bean's isSelect flag, and manages which entry is selected. convert hands every row to
 * bindItem. The selection methods change isSelect on the beans, then either rebind a holder
 * directly through bindItem or call notifyItemChanged so convert runs later. The beans' flags are
 * the shared state, and the views only mirror them.
 */
package com.sysalor.editor.adapter.clipboard

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.bean.ClipboardFunBean

class ClipboardFunAdapter(layoutResId: Int, list: MutableList<ClipboardFunBean>?) :
    BaseQuickAdapter<ClipboardFunBean, BaseViewHolder>(layoutResId, list) {

    override fun convert(holder: BaseViewHolder, item: ClipboardFunBean) {
        bindItem(item, holder)
    }

    /**
     * Every branch writes both margins because RecyclerView reuses holders, so a view that once
     * sat at position 0 would otherwise keep its start margin elsewhere. With a single item, the
     * position 0 check matches first, so that item gets only the start margin.
     */
    fun bindItem(item: ClipboardFunBean, holder: BaseViewHolder) {
        val itemView = holder.itemView
        val params = itemView.layoutParams as RecyclerView.LayoutParams
        val marginSize = context.resources.getDimension(R.dimen.dp_11).toInt()
        if (holder.adapterPosition == 0) {
            params.marginStart = marginSize
            params.marginEnd = 0
        } else if (holder.adapterPosition == data.size - 1) {
            params.marginStart = 0
            params.marginEnd = marginSize
        } else {
            params.marginStart = 0
            params.marginEnd = 0
        }
        itemView.layoutParams = params

        holder.setText(R.id.tv_title, item.name)
        holder.setImageResource(R.id.iv_image, item.icon)

        // Setting isSelected on both views updates their drawable state, so the row's look for
        // selection follows item.isSelect.
        holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isSelect
        holder.getView<AppCompatImageView>(R.id.iv_image).isSelected = item.isSelect
    }

    /**
     * The first lambda marks the bean at position as selected, and the second redraws a given
     * holder with bindItem. The third receives a bean with its index and a holder that may be
     * null.
     */
    fun select(recyclerView: RecyclerView, position: Int) {
        select(recyclerView, position, {
            it.isSelect = true
        }, { item, holder ->
            bindItem(item, holder)
        }, { item, index, holder ->
            // Clear the previous selection; rebind directly when its holder is visible
            if (item.isSelect) {
                item.isSelect = false
                if (holder != null) {
                    bindItem(item, holder)
                } else {
                    notifyItemChanged(index)
                }
            }
        })
    }

    /**
     * Clears only the bean at position and requests a redraw; a position outside data.indices
     * changes nothing. Unlike select, it never rebinds a holder directly.
     */
    fun unSelect(position: Int) {
        for (index in data.indices) {
            val bean = data[index]
            if (index == position) {
                bean.isSelect = false
                notifyItemChanged(index)
                break
            }
        }
    }

    /**
     * Reuses select with position 0, but its first lambda sets isSelect to false instead of true,
     * so the bean at 0 also ends unselected. The third lambda clears any selected bean it is
     * given, rebinding its holder or notifying its index.
     */
    fun unSelectAll(recyclerView: RecyclerView) {
        select(recyclerView, 0, {
            it.isSelect = false
        }, { item, holder ->
            bindItem(item, holder)
        }, { item, index, holder ->
            if (item.isSelect) {
                item.isSelect = false
                if (holder != null) {
                    bindItem(item, holder)
                } else {
                    notifyItemChanged(index)
                }
            }
        })
    }
}
