/*
 * Binds each AddFunBean's title and icon and keeps an isSelect flag on every item. select keeps at
 * most one item flagged and notifies only the rows whose flag changed. unSelect clears the flag at
 * one position.
 */
package com.sysalor.editor.adapter.add

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.AddFunBean

class AddFunAdapter(layoutResId: Int, data: MutableList<AddFunBean>?) :
    BaseQuickAdapter<AddFunBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: AddFunBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.setImageResource(R.id.iv_image, item.icon)
    }

    /**
     * Example: flags [false, true, false] and select(2) clear index 1 and set index 2, notifying
     * both rows. select(1) on the same list notifies nothing. An out-of-range position only clears
     * every flag.
     */
    fun select(position: Int) {
        for (i in data.withIndex()) {
            val index = i.index
            val item = i.value
            if (index == position) {
                val select = item.isSelect
                if (!select) {
                    item.isSelect = true
                    notifyItemChanged(index)
                }
            } else {
                val select = item.isSelect
                if (select) {
                    item.isSelect = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The row is notified even if it was already clear. A position outside the list changes
     * nothing.
     */
    fun unSelect(position: Int) {
        for (i in data.withIndex()) {
            val index = i.index
            val item = i.value
            if (index == position) {
                item.isSelect = false
                notifyItemChanged(index)
            }
        }
    }
}
