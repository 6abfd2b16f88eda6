/*
 * Lists gradient swatches drawn from each bean's bitmap, with a selection marker that is shown and
 * rotated by the item's direction value. bindItem draws every state and is reused by convert and
 * by the lambdas handed to the shared select helper. Selection is single-choice: the RecyclerView
 * variant goes through the helper, while select(position) and unSelectAll walk the data and notify
 * only rows that changed.
 */
package com.sysalor.editor.adapter.textcolor

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.textcolor.GradientColorBean

class GradientColorAdapter(data: MutableList<GradientColorBean>) :
    BaseQuickAdapter<GradientColorBean, BaseViewHolder>(R.layout.e_layout_color_item_2, data) {

    fun bindItem(item: GradientColorBean, holder: BaseViewHolder) {
        val ivColor = holder.getView<AppCompatImageView>(R.id.iv_color_item)
        val select = holder.getView<AppCompatImageView>(R.id.iv_select)

        ivColor.setImageBitmap(item.bitmap)
        holder.setBackgroundResource(
            R.id.iv_select,
            R.drawable.e_gradient_select
        )

        // The marker's visibility follows isSelected. Its rotation below is (direction - 2)
        // quarter turns: direction 2 gives 0°, 3 gives 90° and 0 gives -180°.
        holder.setVisible(R.id.iv_select, item.isSelected)
        //旋转时参照正左
        select.rotation = (item.direction - 2) * 90f

        holder.setVisible(R.id.cl_status, item.isSelected)
    }

    override fun convert(holder: BaseViewHolder, item: GradientColorBean) {
        bindItem(item, holder)
    }

    fun select(view: RecyclerView?, position: Int) {
        if (view == null) return
        // The clearing lambda skips entries that are already unselected. It falls back to
        // notifyItemChanged when no holder is passed.
        select(this, view, position, { it.isSelected = true }, { t, viewHolder ->
            bindItem(t, viewHolder)
        }, { t, pos, holder ->
            //取消选中上次选中的item
            if (t.isSelected) {
                t.isSelected = false
                if (holder != null) {
                    bindItem(t, holder)
                } else {
                    notifyItemChanged(pos)
                }
            }
        })
    }

    /**
     * Clears every selected entry, not just the first, and notifies each changed row.
     */
    fun unSelectAll() {
        data.forEachIndexed { index, t ->
            if (t.isSelected) {
                t.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    /**
     * Sets only the target index and clears all others, notifying only rows whose flag flipped.
     * Unlike ColorAdapter2, nothing is removed from the list.
     */
    fun select(position: Int) {
        data.forEachIndexed { index, t ->
            if (index == position) {
                if (!t.isSelected) {
                    t.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (t.isSelected) {
                    t.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }
}
