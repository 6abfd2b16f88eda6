/*
 * A two-type list adapter for the replace-sky screen: each bean's itemType (1 for titles, 2 for
 * materials, matching the providers' itemViewType) routes it to a provider, and selection lives on
 * the beans themselves, so resetting only flips flags and redraws.
 */
package com.sysalor.editor.replacesky.adapter

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.replacesky.adapter.provider.SkyMaterialProvider
import com.sysalor.editor.replacesky.adapter.provider.SkyTitleProvider
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean

class ReplaceSkyAdapterNew : BaseProviderMultiAdapter<ReplaceSkyBean>(null), LoadMoreModule {
    init {
        //标题分类
        addItemProvider(SkyTitleProvider())
        //素材
        addItemProvider(SkyMaterialProvider())
    }

    override fun getItemType(data: List<ReplaceSkyBean>, position: Int): Int {
        return data[position].itemType
    }

    /**
     * 重置全部的选中状态为非选中状态
     */
    fun resetAll() {
        data.forEach {
            if (it.select) {
                it.select = false
            }
        }
        // Redraws the whole list even when no item was selected.
        notifyDataSetChanged()
    }

    /**
     * Passes the shared select helper three callbacks: one marks an item selected, one redraws an
     * item through its holder, and one clears a selected item and redraws it through its holder,
     * or with notifyItemChanged when that holder is null.
     */
    fun select(recyclerView: RecyclerView, position: Int) {
        select(
            recyclerView,
            position,
            {
                it.select = true
            },
            { t, baseViewHolder ->
                convert(baseViewHolder, t)
            },
            { t, i, baseViewHolder ->
                if (t.select) {
                    t.select = false
                    if (baseViewHolder != null) {
                        convert(baseViewHolder, t)
                    } else {
                        notifyItemChanged(i)
                    }
                }
            }
        )
    }
}
