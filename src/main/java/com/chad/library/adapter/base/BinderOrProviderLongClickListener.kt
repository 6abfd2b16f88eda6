package com.chad.library.adapter.base

import android.util.SparseArray
import android.view.View
import com.chad.library.adapter.base.binder.BaseItemBinder
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * @suppress
 * ViewHolder的长按点击事件分发
 */
class BinderOrProviderLongClickListener(
    val holder: BaseViewHolder,
    val adapter: BaseQuickAdapter<*, *>,
    val action: Int
) : View.OnLongClickListener {
    /**
     * This is the long-click counterpart of the item click. It returns false, so the click is not
     * consumed, when the holder has no adapter position.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onLongClick(v: View): Boolean {
        when (action) {
            0 -> {
                val binderAdapter = adapter as BaseBinderAdapter
                if (holder.bindingAdapterPosition != -1) {
                    val position = holder.bindingAdapterPosition - binderAdapter.headerLayoutCount
                    // getItemBinder is protected in the library, so it is reached reflectively.
                    val binder = BaseBinderAdapter::class.java.getDeclaredMethod("getItemBinder", Int::class.javaPrimitiveType)
                        .apply { isAccessible = true }.invoke(binderAdapter, holder.itemViewType) as BaseItemBinder<Any, BaseViewHolder>
                    // dispatch the long click to the item binder
                    return binder.onLongClick(holder, v, binderAdapter.data[position], position)
                }
                return false
            }

            else -> {
                val providerAdapter = adapter as BaseProviderMultiAdapter<Any>
                val bindingAdapterPosition = holder.bindingAdapterPosition
                if (bindingAdapterPosition == -1) {
                    return false
                }
                // Subtracting the header count gives the data index: position 5 with 2 headers
                // reads data[3].
                val viewHolder = bindingAdapterPosition - providerAdapter.headerLayoutCount
                val itemViewType = holder.itemViewType
                // A provider must be registered for this view type, or the cast fails. The
                // provider's return value decides whether the long click is consumed.
                // getItemProvider is protected in the library, so it is reached reflectively.
                val provider = BaseProviderMultiAdapter::class.java.getDeclaredMethod("getItemProvider", Int::class.javaPrimitiveType)
                    .apply { isAccessible = true }.invoke(providerAdapter, itemViewType) as BaseItemProvider<Any>
                return provider.onLongClick(
                    holder,
                    v,
                    providerAdapter.data[viewHolder],
                    viewHolder
                )
            }
        }
    }
}
