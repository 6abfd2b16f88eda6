package com.sysalor.editor.adapter

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.AppUtil
import com.sysalor.material.bean.CornerType
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import transformation.RoundedCornersConfig

/**
 * LEFT and RIGHT swap corners under RTL so rounding follows the start or end side. ALL rounds only
 * the top corners, which pairs with the bottom-only title background. Null or unknown types give
 * radius 0, meaning no rounding.
 */
fun BaseViewHolder.getRoundedCorners(
    cornerRadius: Float,
    cornerType: CornerType?
): RoundedCornersConfig {
    return when (cornerType) {
        CornerType.LEFT -> {
            if (AppUtil.isRtl()) {
                RoundedCornersConfig(
                    cornerRadius.toInt(),
                    RoundedCornersTransformation.CornerType.TOP_RIGHT
                )
            } else {
                RoundedCornersConfig(
                    cornerRadius.toInt(),
                    RoundedCornersTransformation.CornerType.TOP_LEFT
                )
            }
        }

        CornerType.RIGHT -> {
            if (AppUtil.isRtl()) {
                RoundedCornersConfig(
                    cornerRadius.toInt(),
                    RoundedCornersTransformation.CornerType.TOP_LEFT
                )
            } else {
                RoundedCornersConfig(
                    cornerRadius.toInt(),
                    RoundedCornersTransformation.CornerType.TOP_RIGHT
                )
            }
        }

        CornerType.ALL -> {
            RoundedCornersConfig(
                cornerRadius.toInt(),
                RoundedCornersTransformation.CornerType.TOP
            )
        }

        else -> {
            RoundedCornersConfig(
                0,
                RoundedCornersTransformation.CornerType.ALL
            )
        }
    }
}

fun BaseViewHolder.setBackgroundDrawable(
    @IdRes viewId: Int,
    @ColorInt color: Int,
    cornerType: CornerType?,
    cornerRadius: Float
) {
    val view = getView<View>(viewId)
    val gd = GradientDrawable()
    gd.setColor(color)
    gd.gradientType = GradientDrawable.LINEAR_GRADIENT
    // cornerRadii takes 8 values, an x/y pair per corner in the order top-left, top-right,
    // bottom-right, bottom-left. For example, LEFT in LTR is r,r,0,0,0,0,r,r, which rounds
    // top-left and bottom-left.
    gd.cornerRadii = when (cornerType) {
        CornerType.LEFT -> {
            // Under RTL, LEFT maps to the right-hand corners.
            if (AppUtil.isRtl()) {
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
            } else {
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius
                )
            }
        }

        CornerType.RIGHT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(
                    cornerRadius,
                    cornerRadius,
                    0f,
                    0f,
                    0f,
                    0f,
                    cornerRadius,
                    cornerRadius
                )
            } else {
                floatArrayOf(0f, 0f, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0f, 0f)
            }
        }

        CornerType.ALL -> floatArrayOf(
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )

        else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
    view.background = gd
}

fun BaseViewHolder.setTextViewBackgroundDrawable(
    @IdRes viewId: Int,
    @ColorInt color: Int,
    cornerType: CornerType?,
    cornerRadius: Float
) {
    val view = getView<View>(viewId)
    val gd = GradientDrawable()
    gd.gradientType = GradientDrawable.LINEAR_GRADIENT
    gd.setColor(color)
    // Only bottom corners (indices 4 to 7) are ever rounded. For example, LEFT in LTR rounds just
    // bottom-left, and RTL moves it to bottom-right.
    gd.cornerRadii = when (cornerType) {
        CornerType.LEFT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
            } else {
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
            }
        }

        CornerType.RIGHT -> {
            if (AppUtil.isRtl()) {
                floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, cornerRadius, cornerRadius)
            } else {
                floatArrayOf(0f, 0f, 0f, 0f, cornerRadius, cornerRadius, 0f, 0f)
            }
        }

        CornerType.ALL -> floatArrayOf(
            0f,
            0f,
            0f,
            0f,
            cornerRadius,
            cornerRadius,
            cornerRadius,
            cornerRadius
        )

        else -> floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
    }
    view.background = gd
}

/**
 * selectPosition must be within data, or data[selectPosition] throws. The chosen row is updated in
 * place if it is laid out, and otherwise rebound through notifyItemChanged.
 */
fun <T> BaseQuickAdapter<T, *>.select(
    recyclerView: RecyclerView,
    selectPosition: Int,
    selectItemFirst: (item: T) -> Unit,
    selectBlock: (item: T, holder: BaseViewHolder) -> Unit,
    resetSelectBlock: (bean: T, position: Int, holder: BaseViewHolder?) -> Unit

) {
    val item = data[selectPosition]
    selectItemFirst.invoke(item)
    val holder = recyclerView.findViewHolderForLayoutPosition(selectPosition) as BaseViewHolder?
    if (holder != null) {
        selectBlock.invoke(item, holder)
    } else {
        notifyItemChanged(selectPosition)
    }

    for (i in data.indices) {
        if (i == selectPosition) {
            continue
        }
        val item = data[i]
        val holder = recyclerView.findViewHolderForLayoutPosition(i)
        // Called for every other row, whatever its state. Rows not laid out get a null holder and
        // no notify, so the block must handle null itself.
        resetSelectBlock.invoke(item, i, holder as? BaseViewHolder)

    }
}
