/*
 * Shows a list of ColorBean swatches, tinting each row's image with the bean's color and marking
 * the selected row with an outline and a translucent overlay. All drawing goes through bindItem,
 * which convert and the selection lambdas call, so what is drawn follows isSelected. Selection
 * goes either through the shared select/unSelect helpers, which take a RecyclerView and lambdas
 * that set, rebind or clear flags, or through select(position), which walks the list itself. Both
 * select variants then look after the first entry: it is kept once chosen and dropped otherwise.
 */
package com.sysalor.editor.adapter.textcolor

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.adapter.viewholder.unSelect
import com.sysalor.editor.adapter.unSelect
import com.sysalor.editor.bean.ColorBean

class ColorAdapter2(data: MutableList<ColorBean>) :
    BaseQuickAdapter<ColorBean, BaseViewHolder>(R.layout.e_layout_color_item_2, data) {

    override fun convert(holder: BaseViewHolder, item: ColorBean) {
        bindItem(item, holder)
    }

    fun bindItem(item: ColorBean, holder: BaseViewHolder) {
        holder.getView<AppCompatImageView>(R.id.iv_color_item).setColorFilter(item.color)
        holder.setBackgroundResource(R.id.iv_select, R.drawable.e_text_color_select)
        // Outline and overlay are both shown only while selected, and the overlay color is
        // switched too, so a recycled row never keeps the previous item's look.
        holder.setVisible(R.id.iv_select, item.isSelected)
        holder.setVisible(R.id.cl_status, item.isSelected)
        holder.setBackgroundColor(
            R.id.cl_status,
            if (item.isSelected) {
                ContextCompat.getColor(context, R.color.e_translucent_50)
            } else {
                ContextCompat.getColor(context, R.color.e_transparent)
            }
        )
    }

    fun select(view: RecyclerView?, position: Int) {
        if (view == null) return
        // The third lambda acts only on an entry that is still selected: it clears the flag, then
        // rebinds through the holder if one is given, or notifies the position when none is.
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

        // Choosing index 0 marks the first entry as added, so later choices keep it. Choosing any
        // other index while it is not added removes it: picking index 3 drops entry 0, and the
        // chosen item moves to index 2.
        if (position == 0) {
            data[0].isAdded = true
        } else {
            if (!data[0].isAdded) {
                removeAt(0)
            }
        }
    }

    fun unSelectAll(view: RecyclerView?) {
        if (view == null) return
        // Only the first selected entry is found. If nothing is selected, -1 remains and the
        // method returns early.
        var position = -1
        for (index in data.indices) {
            if (data[index].isSelected) {
                position = index
                break
            }
        }
        if (position < 0) return
        unSelect(this, view, {
            //取消选中上次选中的item
            data[position].isSelected = false
            position
        }, { t, viewHolder ->
            bindItem(t, viewHolder)
        })

    }

    /**
     * Each entry whose flag changes is updated and notified, so at most the old and new rows
     * rebind. A position outside the list just clears the selection. data[0] is read afterwards,
     * so the list must not be empty.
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
        if (position == 0) {
            data[0].isAdded = true
        } else {
            if (!data[0].isAdded) {
                removeAt(0)
            }
        }
    }
}
