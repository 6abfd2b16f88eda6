/*
 * Lets DiffUtil compare a mixed list held by a BaseBinderAdapter by looking up, for each item's
 * class, the ItemCallback registered in the adapter's classDiffMap. All three methods follow the
 * same path: when both items have the same class and a callback is registered for it, that
 * callback decides; otherwise a fixed fallback answers. The map is fetched again on every call, so
 * callbacks registered later still apply.
 */
package com.chad.library.adapter.base

import androidx.recyclerview.widget.DiffUtil

/**
 * This diff callback delegates to the ItemCallback stored in the adapter under the item's class.
 */
class BinderItemDiffCallback(
    val adapter: BaseBinderAdapter,
) : DiffUtil.ItemCallback<Any>() {
    /** The adapter's per-class callbacks; the library keeps the map private. */
    @Suppress("UNCHECKED_CAST")
    private val classDiffMap: Map<Class<*>, DiffUtil.ItemCallback<Any>?>
        get() = BaseBinderAdapter::class.java.getDeclaredField("classDiffMap")
            .apply { isAccessible = true }.get(adapter) as Map<Class<*>, DiffUtil.ItemCallback<Any>?>

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // Items of different classes never reach a per-class callback and always go to the
        // fallback.
        if (oldItem.javaClass == newItem.javaClass) {
            @Suppress("UNCHECKED_CAST")
            val diffCallback = classDiffMap[oldItem.javaClass] as DiffUtil.ItemCallback<Any>?
            if (diffCallback != null) {
                return diffCallback.areItemsTheSame(oldItem, newItem)
            }
        }
        // Without a callback, identity rests on equals, which for a data class compares its
        // properties.
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        if (oldItem.javaClass == newItem.javaClass) {
            @Suppress("UNCHECKED_CAST")
            val diffCallback = classDiffMap[oldItem.javaClass] as DiffUtil.ItemCallback<Any>?
            if (diffCallback != null) {
                return diffCallback.areContentsTheSame(oldItem, newItem)
            }
        }
        // Without a callback, contents always count as equal, so DiffUtil reports no change for
        // such items.
        return true
    }

    @Suppress("UNCHECKED_CAST")
    override fun getChangePayload(oldItem: Any, newItem: Any): Any? {
        if (oldItem.javaClass == newItem.javaClass) {
            val changePayload: DiffUtil.ItemCallback<Any>? =
                classDiffMap[oldItem.javaClass] as DiffUtil.ItemCallback<Any>?
            if (changePayload != null) {
                return changePayload.getChangePayload(oldItem, newItem)
            }
        }
        // A null payload makes the RecyclerView rebind the whole item.
        return null
    }
}
