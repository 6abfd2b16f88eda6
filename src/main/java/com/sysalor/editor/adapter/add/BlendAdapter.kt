/*
 * Shows blend previews in which at most one item is flagged as selected. The selected item shows a
 * status overlay and a white title. convert sets margins by position, loads the preview bitmap
 * with corners shaped by cornerType, paints the title background and then calls refreshItemStatus.
 * select by PorterDuff mode finds the matching item and passes its position to select by position.
 * That method sets the new flag and clears the others, redrawing visible holders directly and
 * using notifyItemChanged for rows not on screen.
 */
package com.sysalor.editor.adapter.add

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.dimenToInt
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.BlendBean
import com.sysalor.editor.extension.covertColor

class BlendAdapter(layoutResId: Int, data: MutableList<BlendBean>?) :
    BaseQuickAdapter<BlendBean, BaseViewHolder>(layoutResId, data) {

    /**
     * Shared by the preview image, the title background and the status overlay, so their corners
     * match.
     */
    private val cornerRadius = 20f

    override fun convert(holder: BaseViewHolder, item: BlendBean) {
        // The list's outer edges get the dp_20 dimension, while inner gaps use a plain 5 on each
        // side.
        val ltr = R.dimen.dp_20.dimenToInt(context)

        // With a single item, position 0 takes the first branch, so it gets the wide start margin
        // and an end margin of 5.
        when (holder.adapterPosition) {
            0 -> {
                holder.itemView.apply {
                    val lp = layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = ltr
                    lp.marginEnd = 5
                    layoutParams = lp
                }
            }

            data.size - 1 -> {
                holder.itemView.apply {
                    val lp = layoutParams as RecyclerView.LayoutParams
                    lp.marginEnd = ltr
                    lp.marginStart = 5
                    layoutParams = lp
                }

            }

            else -> {
                holder.itemView.apply {
                    val lp = layoutParams as RecyclerView.LayoutParams
                    lp.marginStart = 5
                    lp.marginEnd = 5
                    layoutParams = lp
                }
            }
        }

        // CenterCrop runs before the rounded corners, so the corners are cut on the cropped image.
        Glide.with(context).load(item.preBitmap)
            .transform(CenterCrop(), getRoundedCorners(cornerRadius, item.cornerType))
            .into(holder.getView<ImageView>(R.id.iv_icon))

        holder.setText(R.id.tv_title, item.title)
        holder.setTextViewBackgroundDrawable(
            R.id.tv_title_bg,
            context.covertColor(R.color.e_title_bg),
            item.cornerType,
            cornerRadius
        )
        refreshItemStatus(holder, item)
    }

    private fun refreshItemStatus(holder: BaseViewHolder, item: BlendBean) {
        // The overlay is visible only for the selected item, and its background is repainted on
        // every refresh.
        holder.setGone(R.id.cl_status, !item.isSelect)

        holder.setTextColor(R.id.tv_title, context.covertColor(if (item.isSelect) R.color.e_white else R.color.e_black))

        holder.setBackgroundDrawable(
            R.id.cl_status,
            context.covertColor(R.color.e_material_status_color),
            item.cornerType,
            cornerRadius
        )
    }

    /**
     * A null mode matches an item whose xfermode is null, if there is one.
     */
    fun select(mode: PorterDuff.Mode?, recyclerView: RecyclerView?) {
        var selectPosition = data.indexOfFirst {
            it.xfermode == mode
        }
        // No matching mode falls back to the first item
        if (selectPosition < 0) {
            selectPosition = 0
        }
        select(selectPosition, recyclerView)
    }

    /**
     * Returns without changes when no RecyclerView is given. An out-of-range position throws on
     * the data lookup.
     */
    fun select(position: Int, recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            return
        }
        val item = data[position]
        // If the target is already selected, the others are not checked, so this relies on at most
        // one item being flagged.
        if (item.isSelect) return

        item.isSelect = true

        // A holder is found only for a laid-out row. A missing holder falls back to
        // notifyItemChanged, and the later convert applies refreshItemStatus.
        val holder = recyclerView.findViewHolderForLayoutPosition(position) as BaseViewHolder?
        if (holder != null) {
            refreshItemStatus(holder, item)
        } else {
            notifyItemChanged(position)
        }

        // Clears every other flagged item, updating each one the same way as the new selection.
        data.forEachIndexed { index, blendBean ->
            if (index == position) {
                return@forEachIndexed
            }
            if (blendBean.isSelect) {
                blendBean.isSelect = false

                val holder = recyclerView.findViewHolderForLayoutPosition(index) as BaseViewHolder?
                if (holder != null) {
                    refreshItemStatus(holder, blendBean)
                } else {
                    notifyItemChanged(index)
                }
            }
        }
    }
}
