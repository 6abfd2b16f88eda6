package com.sysalor.editor.adapter

import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.adapter.viewholder.getRoundedCorners as roundedCorners
import com.sysalor.editor.adapter.viewholder.select as selectIn
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable as backgroundIn
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable as textBackgroundIn
import com.sysalor.editor.adapter.viewholder.unSelect as unSelectIn
import com.sysalor.material.bean.CornerType

/*
 * The list helpers of adapter.viewholder in the form the adapters of this package call them: the
 * adapter or holder passed first.
 */

/**
 * Single selection in an adapter: marks the item at position, rebinds it, and lets every other
 * item be cleared.
 */
fun <T> select(
    adapter: BaseQuickAdapter<T, out BaseViewHolder>,
    recyclerView: RecyclerView,
    position: Int,
    select: (T) -> Unit,
    bindItem: (item: T, holder: BaseViewHolder) -> Unit,
    bindUnSelect: (item: T, position: Int, holder: BaseViewHolder?) -> Unit
) = adapter.selectIn(recyclerView, position, select, bindItem, bindUnSelect)

/** Clears the selected item found by selectedPosition and rebinds it. */
fun <T> unSelect(
    adapter: BaseQuickAdapter<T, out BaseViewHolder>,
    recyclerView: RecyclerView,
    selectedPosition: (list: MutableList<T>) -> Int,
    selectBlock: (item: T, holder: BaseViewHolder) -> Unit
) = adapter.unSelectIn(recyclerView, selectedPosition, selectBlock)

fun setTextViewBackgroundDrawable(holder: BaseViewHolder, @IdRes id: Int, @ColorInt color: Int, type: CornerType?, radius: Float) =
    holder.textBackgroundIn(id, color, type, radius)

fun setBackgroundDrawable(holder: BaseViewHolder, @IdRes id: Int, @ColorInt color: Int, type: CornerType?, radius: Float) =
    holder.backgroundIn(id, color, type, radius)

/** The rounded-corner transformation for an item's corner type (the holder is not needed). */
fun getRoundedCorners(holder: BaseViewHolder, radius: Float, type: CornerType?) = roundedCorners(radius, type)
