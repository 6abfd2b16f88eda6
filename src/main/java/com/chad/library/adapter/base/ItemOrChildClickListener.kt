/*
 * Sends a click on a list row, or on a child view inside it, to the adapter's item or child click
 * listener. It passes the data position, that is the adapter position less the header count,
 * instead of the raw adapter position.
 */
package com.chad.library.adapter.base

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ItemOrChildClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val action: Int,
) : View.OnClickListener {
    /**
     * Action 0 reports to the item click listener, and any other action to the child click
     * listener. Nothing happens when that listener is null.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // -1 means the holder is not bound, and the click is ignored.
                if (bindingAdapterPosition != -1) {
                    // Adapter position 3 with 1 header is reported as position 2.
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    adapter.getOnItemClickListener()?.onItemClick(
                        adapter,
                        v,
                        viewHolder
                    )
                }
            }

            else -> {
                val bindingAdapterPosition = holder.bindingAdapterPosition
                // The child branch applies the same unbound check and header offset as the item
                // branch.
                if (bindingAdapterPosition != -1) {
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    adapter.getOnItemChildClickListener()?.onItemChildClick(
                        adapter,
                        v,
                        viewHolder
                    )
                }
            }
        }
    }
}
