/*
 * Deselects an item only if it is currently selected. It then rebinds the holder directly when one
 * is given; with no holder, it asks RecyclerView to rebind that position through
 * notifyItemChanged.
 */
package com.prirara.retouch.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.bean.BaseMaterial

private class SelectItemFunction3<M : BaseMaterial>(private val adapter: MaterialAdapter<M>) :
    (BaseMaterial, Int, BaseViewHolder?) -> Unit {
    override fun invoke(item: BaseMaterial, position: Int, holder: BaseViewHolder?) {
        if (item.isSelected) {
            item.isSelected = false
            if (holder != null) {
                adapter.bindItem(item, holder)
            } else {
                adapter.notifyItemChanged(position)
            }
        }
    }
}
