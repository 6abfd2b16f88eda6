package com.chad.library.adapter.base

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.ui.fragment.home.ProjectDraftItemListener

/**
 * @suppress
 */
class g(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val action: Int,
) : View.OnLongClickListener {
    /**
     * Action 0 reports to r, and any other action reports to t.
     */
    override fun onLongClick(v: View): Boolean {
        when (action) {
            0 -> {
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    val onItemLongClickListener = adapter.r
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.b(
                            adapter,
                            v,
                            viewHolder
                        )
                        // The long click is consumed only when a listener is set. Returning false
                        // lets the touch still be handled as a normal click.
                        return true
                    }
                }

                return false
            }

            else -> {
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    // t must be a ProjectDraftItemListener, or the cast throws.
                    val onItemChildLongClickListener = adapter.t
                    if (onItemChildLongClickListener != null) {
                        (onItemChildLongClickListener as ProjectDraftItemListener)
                            .a(adapter, v, viewHolder)
                        return true
                    }
                }

                return false
            }
        }
    }
}
