/*
 * Passes a long press on a row, or on a child view, to the adapter's matching long-click listener,
 * and tells the view system whether the press was consumed. It returns true only when the holder
 * is bound and a listener is set. Every other case returns false, which leaves the press to the
 * view's default handling.
 */
package com.chad.library.adapter.base

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.ui.fragment.home.ProjectDraftItemListener

/**
 * @suppress
 */
class ItemOrChildLongClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val action: Int,
) : View.OnLongClickListener {
    /**
     * Action 0 reports to the item long-click listener, and any other action to the child
     * long-click listener.
     */
    override fun onLongClick(v: View): Boolean {
        when (action) {
            0 -> {
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    // Adapter position 2 with 1 header reaches the listener as position 1.
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    val onItemLongClickListener = adapter.getOnItemLongClickListener()
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(
                            adapter,
                            v,
                            viewHolder
                        )
                        // The listener's own result is not used; the press counts as consumed once
                        // it has been delivered.
                        return true
                    }
                }

                // Reached when the holder is unbound or no item long-click listener is set.
                return false
            }

            else -> {
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition != -1) {
                    val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
                    // The child listener must be a ProjectDraftItemListener, or the cast throws.
                    val onItemChildLongClickListener = adapter.getOnItemChildLongClickListener()
                    if (onItemChildLongClickListener != null) {
                        (onItemChildLongClickListener as ProjectDraftItemListener)
                            .onItemChildLongPress(adapter, v, viewHolder)
                        return true
                    }
                }

                // Reached when the holder is unbound or no child long-click listener is set.
                return false
            }
        }
    }
}
