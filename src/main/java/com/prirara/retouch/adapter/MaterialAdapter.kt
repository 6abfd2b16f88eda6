/*
 * Sets per-row margins for every material item in a multi-type RecyclerView adapter with load-more
 * support, and draws the full card only for item type 2. convert sends each bind to bindItem.
 * bindItem is public, so the selection helper objects can rebind a single visible holder without a
 * notify call. For type 2 rows it loads the icon with Glide and sets the title, selection,
 * download and progress views. It also builds two GradientDrawable backgrounds whose rounded
 * corners follow the item's cornerType and are mirrored for right-to-left layouts. Each bind reads
 * isSelected, isDownloading, exist and progress from the item, so callers change those fields and
 * then rebind the row.
 */
package com.prirara.retouch.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.AppUtil
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.material.bean.CornerType
import com.prirara.retouch.R
import com.prirara.retouch.bean.BaseMaterial
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import transformation.RoundedCornersConfig

open class MaterialAdapter<M : BaseMaterial> :
    BaseMultiItemQuickAdapter<M, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * Final, so subclasses cannot change how rows are bound; every bind, whether from the adapter
     * or from the helper objects, goes through bindItem.
     */
    final override fun convert(helper: BaseViewHolder, item: M) {
        bindItem(item, helper)
    }

    fun bindItem(item: BaseMaterial, helper: BaseViewHolder) {
        val itemView = helper.itemView
        val layoutParams = itemView.layoutParams as RecyclerView.LayoutParams
        // getDimensionPixelSize rounds each dimension to whole pixels, and the values are read
        // again on every bind.
        val spaceDimensionPx2 = context.resources.getDimensionPixelSize(R.dimen.dp_3)
        val spaceDimensionPx5 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        val spaceDimensionPx6 = context.resources.getDimensionPixelSize(R.dimen.dp_5)
        // The first position is checked before the last, so in a one-item list (size 1, position
        // 0) the row gets the first-row margins, not the last-row ones.
        when (helper.adapterPosition) {
            0 -> {
                layoutParams.marginStart = spaceDimensionPx6
                layoutParams.marginEnd = spaceDimensionPx2
            }
            data.size - 1 -> {
                layoutParams.marginStart = spaceDimensionPx2
                layoutParams.marginEnd = spaceDimensionPx6
            }
            else -> {
                // Inner rows of type 1 use the dp_5 spacing on both sides, and all other inner
                // rows use the dp_3 spacing.
                if (item.itemType == 1) {
                    layoutParams.marginStart = spaceDimensionPx5
                    layoutParams.marginEnd = spaceDimensionPx5
                } else {
                    layoutParams.marginStart = spaceDimensionPx2
                    layoutParams.marginEnd = spaceDimensionPx2
                }
            }
        }
        // Assigning the params back makes the view request a new layout, so the changed margins
        // take effect on this bind.
        itemView.layoutParams = layoutParams

        // Only type 2 rows get image, text, status and background binding; rows of every other
        // type stop after their margins are set.
        if (item.itemType == 2) {
            //图片
            val appCompatImageView = helper.getView<AppCompatImageView>(R.id.iv_icon)
            // With no icon source set, no load is started and the image view is cleared.
            item.iconMaterialLoadSealed?.let {
                val request = loadMaterial(context, it)
                    .placeholder(R.drawable.bg_placeholder)
                    .transform(
                        CenterCrop(), when (item.cornerType) {
                            CornerType.ALL -> {
                                RoundedCornersConfig(
                                    20,
                                    RoundedCornersTransformation.CornerType.TOP
                                )
                            }
                            CornerType.BOTTOM -> {
                                RoundedCornersConfig(
                                    20, if (AppUtil.isRtl()) {
                                        RoundedCornersTransformation.CornerType.TOP_RIGHT
                                    } else {
                                        RoundedCornersTransformation.CornerType.TOP_LEFT
                                    }
                                )
                            }
                            CornerType.TOP_LEFT -> {
                                RoundedCornersConfig(
                                    20, if (AppUtil.isRtl()) {
                                        RoundedCornersTransformation.CornerType.TOP_LEFT
                                    } else {
                                        RoundedCornersTransformation.CornerType.TOP_RIGHT
                                    }
                                )
                            }
                            else -> {
                                RoundedCornersConfig(
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL
                                )
                            }
                        }
                    )
                // into() returns a non-null target, so the elvis branch runs only when the icon
                // source is null. That clear drops any image a recycled view still shows from an
                // earlier row.
                request.into(appCompatImageView)
            } ?: Glide.with(context).clear(appCompatImageView)

            // 标题
            helper
                .setText(
                    R.id.tv_title,
                    item.materialPackageBean?.materialBeans?.get(0)?.themeDescription ?: "NONE"
                )
                .setVisible(R.id.cl_status, item.isSelected)
                .setTextColor(R.id.tv_title, if (item.isSelected) Color.WHITE else Color.BLACK)
            // 下载
            helper
                .setVisible(R.id.iv_download, !item.isDownloading && !item.exist)
                .setVisible(R.id.progress_bar, item.isDownloading)
                .setVisible(R.id.tv_progress, item.isDownloading)
                .setText(R.id.tv_progress, item.progress.toString())
            // VIP标识
            helper.setVisible(R.id.iv_vip_tag, false)
            // This is the selection overlay for cl_status: a dark translucent fill when the item
            // is selected and a fully transparent fill otherwise. cl_status itself is only visible
            // while the item is selected.
            val drawable = GradientDrawable()
            drawable.setColor(if (item.isSelected) { //背景色设置
                ContextCompat.getColor(context, R.color.color_A6000000)
            } else {
                ContextCompat.getColor(context, R.color.color_00000000)
            })
            drawable.gradientType = GradientDrawable.RECTANGLE

            // cornerRadii takes four x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. For example, BOTTOM in left-to-right gives {20,20,0,0,0,0,20,20}, which
            // rounds the top-left and bottom-left corners, and right-to-left mirrors this to the
            // right side. Corner types not listed here get square corners.
            val cornerRadii = when (item.cornerType) {
                CornerType.ALL -> {
                    floatArrayOf(20f, 20f, 20f, 20f, 20f, 20f, 20f, 20f)
                }
                CornerType.BOTTOM -> {
                    if (AppUtil.isRtl()) {
                        floatArrayOf(0f, 0f, 20f, 20f, 20f, 20f, 0f, 0f)
                    } else {
                        floatArrayOf(20f, 20f, 0f, 0f, 0f, 0f, 20f, 20f)
                    }
                }
                CornerType.TOP_LEFT -> {
                    if (AppUtil.isRtl()) {
                        floatArrayOf(20f, 20f, 0f, 0f, 0f, 0f, 20f, 20f)
                    } else {
                        floatArrayOf(0f, 0f, 20f, 20f, 20f, 20f, 0f, 0f)
                    }
                }
                CornerType.TOP_RIGHT -> {
                    if (AppUtil.isRtl()) {
                        floatArrayOf(0f, 0f, 20f, 20f, 0f, 0f, 0f, 0f)
                    } else {
                        floatArrayOf(20f, 20f, 0f, 0f, 0f, 0f, 0f, 0f)
                    }
                }
                CornerType.RIGHT -> {
                    if (AppUtil.isRtl()) {
                        floatArrayOf(20f, 20f, 0f, 0f, 0f, 0f, 0f, 0f)
                    } else {
                        floatArrayOf(0f, 0f, 20f, 20f, 0f, 0f, 0f, 0f)
                    }
                }
                else -> {
                    floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                }
            }
            drawable.cornerRadii = cornerRadii
            helper.getView<View>(R.id.cl_status).background = drawable
            // 标题背景
            // 设置背景颜色
            val color: Int = try {
                // A null title colour falls back to the fixed hex default. An unparsable string,
                // or any other exception while reading the colour, gives gray instead of ending
                // the bind.
                Color.parseColor(
                    item.materialPackageBean?.materialBeans?.get(0)?.titleBgColor
                        ?: "#FC5730"
                )
            } catch (e: Exception) {
                Color.GRAY
            }
            val drawable2 = GradientDrawable()
            drawable2.gradientType = GradientDrawable.RECTANGLE
            drawable2.setColor(color)
            // The title background rounds only bottom corners: both for ALL, bottom-left for
            // BOTTOM (bottom-right for right-to-left), and bottom-right for TOP_LEFT (bottom-left
            // for right-to-left); all other types stay square.
            val titleCornerRadii = when (item.cornerType) {
                CornerType.ALL -> {
                    floatArrayOf(0f, 0f, 0f, 0f, 20f, 20f, 20f, 20f)
                }
                CornerType.BOTTOM -> {
                    if (AppUtil.isRtl()) {
                        floatArrayOf(0f, 0f, 0f, 0f, 20f, 20f, 0f, 0f)
                    } else {
                        floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 20f, 20f)
                    }
                }
                CornerType.TOP_LEFT -> {
                    if (AppUtil.isRtl()) {
                        floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 20f, 20f)
                    } else {
                        floatArrayOf(0f, 0f, 0f, 0f, 20f, 20f, 0f, 0f)
                    }
                }
                else -> {
                    floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
                }
            }
            drawable2.cornerRadii = titleCornerRadii
            helper.getView<View>(R.id.tv_title_bg).background = drawable2
        }
    }
}
