package com.sysalor.editor.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.adapter.viewholder.select as selectIn

/**
 * Single selection in an adapter, as [selectIn] does it: marks the item at position, rebinds it,
 * and lets every other item be cleared.
 */
fun <T> select(
    adapter: BaseQuickAdapter<T, out BaseViewHolder>,
    recyclerView: RecyclerView,
    position: Int,
    select: (T) -> Unit,
    bindItem: (item: T, holder: BaseViewHolder) -> Unit,
    bindUnSelect: (item: T, position: Int, holder: BaseViewHolder?) -> Unit
) = adapter.selectIn(recyclerView, position, select, bindItem, bindUnSelect)
