/*
 * Binds colour swatches and moves the selection among them. Each swatch tints its image with the
 * item's colour and shows its select and add markers from its flags. Both select overloads mark
 * the chosen item selected and clear the flag on the others. They then treat item 0 specially:
 * choosing it sets its isAdded flag, and choosing any other position removes it from the list
 * while it is still unadded. The RecyclerView overload works through a shared select helper with
 * callbacks, while the position overload loops over the data itself.
 */
package com.sysalor.editor.adapter.color

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.bean.ColorBean

class ColorAdapter(layoutId: Int, data: MutableList<ColorBean>?) :
    BaseQuickAdapter<ColorBean, BaseViewHolder>(layoutId, data) {
    override fun convert(holder: BaseViewHolder, item: ColorBean) {
        bindItem(item, holder)
    }

    /**
     * setGone(id, true) hides a view. So the select mark shows only while isSelected is true, and
     * the add icon and red dot disappear once isAdded is true.
     */
    fun bindItem(item: ColorBean, helper: BaseViewHolder) {
        helper.getView<AppCompatImageView>(R.id.v_color).setColorFilter(item.color)
        helper.setGone(R.id.v_select, !item.isSelected)
        helper.setGone(R.id.iv_add, item.isAdded)
        helper.setGone(R.id.iv_red_dot, item.isAdded)
    }

    fun select(recyclerView: RecyclerView?, position: Int) {
        if (recyclerView == null) {
            return
        }
        // The unselect callback touches only an item that is still selected. It rebinds the row at
        // once when a holder is passed in, and otherwise refreshes it by position.
        select(
            recyclerView = recyclerView,
            position = position,
            select = {
                it.isSelected = true
            },
            bindItem = { t, h ->
                bindItem(t, h)
            },
            bindUnSelect = { t, unSelectPosition, h ->
                if (t.isSelected) {
                    t.isSelected = false
                    if (h != null) {
                        bindItem(t, h)
                    } else {
                        notifyItemChanged(unSelectPosition)
                    }

                }
            }
        )
        // Example: selecting position 3 while data[0].isAdded is false removes item 0, so every
        // later item moves up one place.
        if (position == 0) {
            data[0].isAdded = true
            notifyItemChanged(0)
        } else {
            if (!data[0].isAdded) {
                remove(0)
            }
        }
    }

    /**
     * Clears every selected flag and refreshes only the rows that actually changed.
     */
    fun unSelectAll() {
        for (index in data.indices) {
            val item = data[index]
            if (item.isSelected) {
                item.isSelected = false
                notifyItemChanged(index)
            }
        }
    }

    fun select(position: Int) {
        for (index in data.indices) {
            val item = data[index]
            if (index == position) {
                if (!item.isSelected) {
                    item.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (item.isSelected) {
                    item.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
        if (position == 0) {
            data[0].isAdded = true
        } else {
            if (!data[0].isAdded) {
                remove(0)
            }
        }
    }
}
