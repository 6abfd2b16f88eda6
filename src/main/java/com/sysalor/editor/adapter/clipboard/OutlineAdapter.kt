/*
 * Shows outline styles in a multi-type list. Type 1 rows are lines that only get margins, type 3
 * rows show one of two fixed drawables chosen by selection, and every other type loads the bean's
 * previewResId. convert sends all rows to bindItem, which sets edge margins, draws rounded images
 * with Glide, paints corner-aware backgrounds and shows the cl_status overlay only for selected
 * beans. Selection lives in each bean's isSelect flag; singleSelect and unSelectAll change those
 * flags, then redraw through bindItem or notifyItemChanged.
 */
package com.sysalor.editor.adapter.clipboard

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.module.LoadMoreModule
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.setBackgroundDrawable
import com.sysalor.editor.adapter.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.OutlineItemBean
import com.sysalor.editor.extension.covertColor
import com.sysalor.material.bean.CornerType

class OutlineAdapter(data: MutableList<OutlineItemBean>?) :
    BaseMultiItemQuickAdapter<OutlineItemBean, BaseViewHolder>(data), LoadMoreModule {
    /**
     * This radius is used for both the Glide rounding transform and the drawn backgrounds, so
     * images and their frames share one curve. JvmField exposes it to Java as a plain field.
     */
    @JvmField
    val cornerRadius = 20f

    /**
     * Types 2 and 3 share one layout; only bindItem's filling differs between them.
     */
    init {
        addItemType(1, R.layout.e_crop_rv_material_line)
        addItemType(2, R.layout.e_crop_rv_material_item_font_center)
        addItemType(3, R.layout.e_crop_rv_material_item_font_center)
    }

    override fun convert(holder: BaseViewHolder, item: OutlineItemBean) {
        bindItem(item, holder)
    }

    /**
     * Position 0 gets a dp_20 start margin and a dp_1 end margin, and the last position gets the
     * reverse. Middle rows get dp_5 on both sides for type 1 lines and dp_1 otherwise. The end
     * checks come first, so a line at either end gets the end margins, not dp_5. Every branch
     * writes both sides because recycled holders keep their old layout params.
     */
    fun bindItem(item: OutlineItemBean, holder: BaseViewHolder) {
        val pixelSize = context.resources.getDimension(R.dimen.dp_20).toInt()
        val pixelSize1 = context.resources.getDimension(R.dimen.dp_1).toInt()
        if (holder.adapterPosition == 0) {
            val itemView = holder.itemView
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.marginStart = pixelSize
            params.marginEnd = pixelSize1
            itemView.layoutParams = params
        } else if (holder.adapterPosition == data.size - 1) {
            val itemView = holder.itemView
            val params = itemView.layoutParams as RecyclerView.LayoutParams
            params.marginEnd = pixelSize
            params.marginStart = pixelSize1
            itemView.layoutParams = params
        } else {
            if (item.itemType == 1) {
                val pixelSize5 = context.resources.getDimension(R.dimen.dp_5).toInt()
                val itemView = holder.itemView
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                params.marginStart = pixelSize5
                params.marginEnd = pixelSize5
                itemView.layoutParams = params
            } else {
                val itemView = holder.itemView
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                params.marginStart = pixelSize1
                params.marginEnd = pixelSize1
                itemView.layoutParams = params
            }
        }
        when (item.itemType) {
            // Line items only need their margins
            1 -> {
            }
            // Type 3 ignores previewResId and picks between two fixed drawables by isSelect, and
            // its status overlay uses the bean's cornerType unchanged.
            3 -> {
                (Glide.with(context)
                    .load(
                        if (item.isSelect) {
                            R.drawable.e_filter_original_y
                        } else {
                            R.drawable.e_filter_original_n
                        }
                    )
                    .transform(CenterCrop(), getRoundedCorners(cornerRadius, item.cornerType)) as RequestBuilder<Drawable?>)
                    .into(holder.getView<ImageView>(R.id.iv_icon))

                holder.setText(R.id.tv_title, item.iconName)
                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isSelect
                holder.setTextColor(
                    R.id.tv_title, if (item.isSelect) {
                        Color.WHITE
                    } else {
                        Color.BLACK
                    }
                )

                // Here the title background uses the bean's own defaultColor, whereas the other
                // types use the shared e_title_bg color.
                setTextViewBackgroundDrawable(
                    holder,
                    R.id.tv_title_bg,
                    item.defaultColor,
                    item.cornerType,
                    cornerRadius
                )
                setBackgroundDrawable(
                    holder,
                    R.id.cl_status,
                    context.covertColor(R.color.e_black_4),
                    item.cornerType,
                    cornerRadius
                )
                // The status overlay is shown only while the bean is selected, so deselecting
                // hides it on the next bind.
                holder.setVisible(R.id.cl_status, item.isSelect)
            }
            else -> {
                (Glide.with(context)
                    .load(item.previewResId)
                    .transform(CenterCrop(), getRoundedCorners(cornerRadius, item.cornerType)) as RequestBuilder<Drawable?>)
                    .into(holder.getView<ImageView>(R.id.iv_icon))

                // The icon and overlay round only top corners: LEFT maps to TOP_LEFT, RIGHT maps
                // to TOP_RIGHT, ALL stays ALL, and any other value becomes NONE. For example, a
                // LEFT bean gets TOP_LEFT on its icon and overlay, but LEFT on the title
                // background, which keeps item.cornerType.
                var cornerType = CornerType.NONE

                when (item.cornerType) {
                    CornerType.LEFT -> cornerType = CornerType.TOP_LEFT
                    CornerType.RIGHT -> cornerType = CornerType.TOP_RIGHT
                    CornerType.ALL -> cornerType = CornerType.ALL
                    else -> {
                    }
                }

                // The icon's background is filled with defaultColor behind the Glide image, using
                // the mapped top-corner shape.
                setBackgroundDrawable(
                    holder,
                    R.id.iv_icon,
                    item.defaultColor,
                    cornerType,
                    cornerRadius
                )

                holder.setText(R.id.tv_title, item.iconName)

                setTextViewBackgroundDrawable(
                    holder,
                    R.id.tv_title_bg,
                    context.covertColor(R.color.e_title_bg),
                    item.cornerType,
                    cornerRadius
                )

                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isSelect
                holder.setTextColor(R.id.tv_title, if (item.isSelect) Color.WHITE else Color.BLACK)

                setBackgroundDrawable(
                    holder,
                    R.id.cl_status,
                    context.covertColor(R.color.e_black_4),
                    cornerType,
                    cornerRadius
                )
                holder.setVisible(R.id.cl_status, item.isSelect)
            }
        }

    }

    /**
     * Does nothing without a RecyclerView. Otherwise the first lambda marks the bean at position
     * as selected and the second rebinds a given holder. The third clears a selected bean it
     * receives, rebinding its holder when present or notifying its index.
     */
    fun singleSelect(position: Int, recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        select(recyclerView, position, {
            it.isSelect = true
        }, { item, holder ->
            bindItem(item, holder)
        }, { item, index, holder ->
            if (item.isSelect) {
                item.isSelect = false
                if (holder != null) {
                    bindItem(item, holder)
                } else {
                    notifyItemChanged(index)
                }
            }
        })
    }

    /**
     * Needs no RecyclerView. It clears every selected bean and notifies only those indices, so
     * unselected rows are not redrawn.
     */
    fun unSelectAll() {
        data.forEachIndexed { index, fxStickerEntity ->
            if (fxStickerEntity.isSelect) {
                fxStickerEntity.isSelect = false
                notifyItemChanged(index)
            }
        }
    }
}
