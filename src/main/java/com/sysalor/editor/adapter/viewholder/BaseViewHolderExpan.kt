/*
 * Shared helpers for BaseQuickAdapter lists: corner rounding for image loads and background
 * drawables, scrolling a tapped row toward the middle, single-selection updates, and margins for
 * first and last items. Corner handling turns a CornerType and a radius into either a
 * RoundedCornersConfig for the Glide transformation or an eight-value cornerRadii array for a
 * GradientDrawable, and swaps left and right when AppUtil.isRtl() is true. The selection helpers
 * first run the caller's lambda to change model state. They then rebind rows that have a view
 * holder and fall back to notifyItemChanged when the target row has none. The scrolling helpers
 * cast the layout manager to LinearLayoutManager, so the list must use one.
 */
package com.sysalor.editor.adapter.viewholder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.AppUtil
import com.sysalor.material.bean.CornerType
import transformation.RoundedCornersConfig
import interpolator.EaseInterpolator
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * R.dimen.len_xx转成int
 */
fun Int.dimenToInt(context: Context) = context.resources.getDimension(this).toInt()

/**
 * 获取圆角类型
 */
fun getRoundedCorners(radius: Float, type: CornerType?) = when (type) {
    // radius.toInt() truncates, so a radius of 7.9f becomes 7.
    CornerType.ALL -> RoundedCornersConfig(radius.toInt(), RoundedCornersTransformation.CornerType.TOP) // 全圆角
    // LEFT and RIGHT trade transformation corners under right-to-left layout, so the rounded side
    // follows the layout direction.
    CornerType.LEFT -> if (AppUtil.isRtl()) { // 左上 + 左下
        RoundedCornersConfig(radius.toInt(), RoundedCornersTransformation.CornerType.TOP_RIGHT)
    } else {
        RoundedCornersConfig(radius.toInt(), RoundedCornersTransformation.CornerType.TOP_LEFT)
    }
    CornerType.RIGHT -> if (AppUtil.isRtl()) { // 右上 + 右下
        RoundedCornersConfig(radius.toInt(), RoundedCornersTransformation.CornerType.TOP_LEFT)
    } else {
        RoundedCornersConfig(radius.toInt(), RoundedCornersTransformation.CornerType.TOP_RIGHT)
    }
    // TOP_LEFT, TOP_RIGHT, the other types and null all give radius 0, which means no rounding.
    CornerType.TOP_LEFT -> RoundedCornersConfig(0, RoundedCornersTransformation.CornerType.ALL)
    CornerType.TOP_RIGHT -> RoundedCornersConfig(0, RoundedCornersTransformation.CornerType.ALL)
    else -> RoundedCornersConfig(0, RoundedCornersTransformation.CornerType.ALL)
}

/** The same, with the radius as the receiver. */
@JvmName("radiusRoundedCorners")
fun Float.getRoundedCorners(cornerType: CornerType?) = getRoundedCorners(this, cornerType)

/**
 * 点击item后移动到中间
 */
fun RecyclerView.scrollToCenter(position: Int) {
    // A layout manager that isn't a LinearLayoutManager throws ClassCastException here, and
    // nothing catches it.
    val firstPosition = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
    val lastPosition = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
    // getChildAt indexes attached children, not adapter positions. For example, with first 3, last
    // 8 and tapped 5, this reads child 2 and child 3 (8 - 5), then scrolls by half the difference
    // of their left edges.
    val leftDistance = getChildAt(position - firstPosition).left
    val rightDistance = getChildAt(lastPosition - position).left
    smoothScrollBy((leftDistance - rightDistance) / 2, 0, EaseInterpolator(1))
}

fun RecyclerView.scrollToTop(position: Int) {
    // Any failure, such as a non-linear layout manager or a child index outside the attached range
    // (getChildAt then returns null), is caught and only printed, and the list stays at the jumped
    // position.
    try {
        // Jumps first, then works out the vertical offset from top edges the same way
        // scrollToCenter does with left edges.
        scrollToPosition(position)
        val topDistance = getChildAt(position - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()).top
        val bottomDistance = getChildAt((layoutManager as LinearLayoutManager).findLastVisibleItemPosition() - position).top
        smoothScrollBy(0, (topDistance - bottomDistance) / 2, EaseInterpolator(1))
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * 选中操作
 */
fun <T> BaseQuickAdapter<T, out BaseViewHolder>.select(
    recyclerView: RecyclerView, position: Int,
    select: (T) -> Unit, // 先选中操作
    bindItem: (item: T, holder: BaseViewHolder) -> Unit,
    bindUnSelect: (item: T, position: Int, holder: BaseViewHolder?) -> Unit
) {
    // position must lie inside data, since data[position] throws before any lambda runs.
    val item = data[position]
    // This runs before any view update, so bindItem, or the rebind from notifyItemChanged, sees
    // the new state.
    select(item)
    // a row still showing the old list (before the next layout) has no adapter position: it is rebound instead
    val holder = recyclerView.findViewHolderForAdapterPosition(position)
    if (holder != null) {
        bindItem(item, holder as BaseViewHolder) // 选中
    } else {
        notifyItemChanged(position)
    }

    // Each call visits every item once, so the cost grows with the list.
    for (i in data.indices) {
        if (i == position) {
            continue
        }

        // 当前的reset
        val resetItem = data[i]
        // The selected row is found by adapter position, but the other rows are found by layout
        // position.
        val holder1 = recyclerView.findViewHolderForLayoutPosition(i)
        // Every other item is visited, including rows that are not attached, so bindUnSelect
        // must accept a null holder.
        bindUnSelect(resetItem, i, holder1 as? BaseViewHolder)
    }
}

/**
 * 反选择
 */
fun <T> BaseQuickAdapter<T, out BaseViewHolder>.unSelect(recyclerView: RecyclerView, selectedPosition: (list: MutableList<T>) -> Int, selectBlock: (item: T, holder: BaseViewHolder) -> Unit) {
    // The lambda picks the index from the current data, and any negative result means there is
    // nothing to update.
    val selectedPosition = selectedPosition(data)
    if (selectedPosition < 0) {
        return
    }

    val item = data[selectedPosition]
    // A row with no holder isn't bound here, because notifyItemChanged has the adapter rebind it
    // when it is laid out.
    val holder = recyclerView.findViewHolderForLayoutPosition(selectedPosition)
    if (holder != null) {
        selectBlock(item, holder as BaseViewHolder) // 选中
    } else {
        notifyItemChanged(selectedPosition)
    }
}

/**
 * 根据圆角类型设置背景
 */
fun BaseViewHolder.setTextViewBackgroundDrawable(@IdRes id: Int, @ColorInt color: Int, type: CornerType?, radius: Float) {
    // Goes through the View extension, which rounds only bottom corners, unlike the top-level
    // setBackgroundDrawable.
    getView<View>(id).setTextViewBackgroundDrawable(color, type, radius)
}

/**
 * 根据圆角类型设置背景
 */
fun BaseViewHolder.setBackgroundDrawable(@IdRes id: Int, @ColorInt color: Int, type: CornerType?, radius: Float) {
    setBackgroundDrawable(getView<View>(id), color, type, radius)
}

/**
 * 根据圆角类型设置背景
 */
fun View?.setTextViewBackgroundDrawable(@ColorInt color: Int, type: CornerType?, radius: Float) {
    // cornerRadii holds x/y pairs for top-left, top-right, bottom-right and bottom-left. Every
    // branch leaves the first four values at 0, so the top corners stay square and ALL rounds only
    // the two bottom corners.
    val bg = GradientDrawable()
    bg.gradientType = GradientDrawable.LINEAR_GRADIENT
    bg.setColor(color)
    val radiusArr = when (type) {
        CornerType.ALL -> floatArrayOf(0f, 0f, 0f, 0f, radius, radius, radius, radius)
        CornerType.LEFT -> {
            // LEFT rounds bottom-left in LTR and bottom-right in RTL, and RIGHT is the mirror of
            // that.
            if (AppUtil.isRtl()) {
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
            }
        }
        CornerType.RIGHT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, radius, radius)
            } else {
                floatArrayOf(0f, 0f, 0f, 0f, radius, radius, 0f, 0f)
            }
        }
        else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
    bg.cornerRadii = radiusArr
    // For a null view, the drawable built above is dropped.
    this?.background = bg
}

/**
 * 根据圆角类型设置背景
 */
fun setBackgroundDrawable(view: View, @ColorInt color: Int, type: CornerType?, radius: Float) {
    val bg = GradientDrawable()
    bg.setColor(color)
    bg.gradientType = GradientDrawable.LINEAR_GRADIENT
    val radiusArr = when (type) {
        CornerType.ALL -> floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
        CornerType.LEFT -> {
            if (AppUtil.isRtl()) { // 左上 + 左下
                floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            } else {
                // For example, a radius of 8f in LTR gives [8,8,0,0,0,0,8,8], which rounds
                // top-left and bottom-left.
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            }
        }
        CornerType.RIGHT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
            } else {
                floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
            }
        }
        // TOP_LEFT and TOP_RIGHT each round a single corner, swapped under RTL the same way as
        // LEFT and RIGHT.
        CornerType.TOP_LEFT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(0f, 0f, radius, radius, 0f, 0f, 0f, 0f)
            } else {
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
            }
        }
        CornerType.TOP_RIGHT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, radius, radius, 0f, 0f, 0f, 0f)
            }
        }
        // Any other type, or none, gives square corners.
        else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
    bg.cornerRadii = radiusArr
    view.background = bg
}

/**
 * Picks one of three lambdas from the holder's adapter position and applies it to the item's
 * RecyclerView.LayoutParams, with normalItem defaulting to a no-op.
 */
fun BaseQuickAdapter<*, *>.setMargin(
    viewHolder: BaseViewHolder,
    firstItem: RecyclerView.LayoutParams.() -> Unit,
    lastItem: RecyclerView.LayoutParams.() -> Unit,
    normalItem: RecyclerView.LayoutParams.() -> Unit = {}
) {
    // The cast below throws if itemView.layoutParams is null or isn't a RecyclerView.LayoutParams.
    val itemView = viewHolder.itemView
    (itemView.layoutParams as RecyclerView.LayoutParams).apply {
        // Position 0 is tested first, so a one-item list runs only firstItem.
        if (viewHolder.adapterPosition == 0) {
            firstItem(this)
        } else if (viewHolder.adapterPosition == data.size - 1) {
            lastItem(this)
        } else {
            normalItem(this)
        }
        // Assigning the params back makes the view request a layout, so the new margins take
        // effect.
        itemView.layoutParams = this
    }
}
