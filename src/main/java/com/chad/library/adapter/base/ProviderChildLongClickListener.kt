/*
 * Passes a long press on a child view of a provider-built row to that provider, with the holder,
 * the view, the data item and its index after headers; the provider's result decides whether the
 * press is consumed.
 */
package com.chad.library.adapter.base

import android.view.View
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class ProviderChildLongClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseProviderMultiAdapter<Any>,
    val provider: BaseItemProvider<Any>,
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val bindingAdapterPosition = holder.bindingAdapterPosition
        if (bindingAdapterPosition != -1) {
            val viewHolder = bindingAdapterPosition - adapter.headerLayoutCount
            return provider.onChildLongClick(
                holder,
                v,
                adapter.data[viewHolder],
                viewHolder
            )
        }

        // An unbound holder reports the press as not consumed.
        return false
    }
}
