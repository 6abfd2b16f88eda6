/*
 * Binds the crop-ratio strip, a list that mixes ratio tiles (view type 10) with divider lines
 * (view type 11), and switches the highlighted tile. convert sets each row's margins from its
 * position and type. For tiles it then draws the title, the rounded backgrounds, the selection
 * state and the icon through Glide. singleSelect flips the isSelect flags and redraws the rows it
 * touched: it calls convert directly on rows that have a live holder and notifies the adapter for
 * the rest.
 */
package com.sysalor.editor.adapter.crop

import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.dimenToInt
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable
import com.sysalor.editor.adapter.viewholder.setTextViewBackgroundDrawable
import com.sysalor.editor.bean.CropRatioBean
import com.sysalor.editor.extension.covertColor

class CropRatioAdapter(data: MutableList<CropRatioBean>?): BaseMultiItemQuickAdapter<CropRatioBean,BaseViewHolder>(data) {

    /**
     * This radius is passed both to the rounded background drawables and to Glide's rounded-corner
     * transform, so the icon and its backgrounds share one curve.
     */
    @JvmField
    val cornerRadius = 20.0f

    /**
     * Only types 10 and 11 are registered here, and convert tests for 11 to tell dividers from
     * tiles.
     */
    init {
        addItemType(10, R.layout.e_editor_crop_rv_material_item)
        addItemType(11, R.layout.e_crop_rv_material_line)
    }

    override fun convert(holder: BaseViewHolder, item: CropRatioBean) {

        // Position decides margins before type. The first row gets dp_20 at its start and 5 px at
        // its end, and the last row gets the mirror image. Only rows between them get dp_5 on both
        // sides for a divider or 5 px for a tile, so a divider placed first or last takes the edge
        // margins.
        val dp20Px = R.dimen.dp_20.dimenToInt(context)

        if (holder.adapterPosition == 0) {
            holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
                .apply {
                    marginStart = dp20Px
                    marginEnd = 5
                }
        } else {
            if (holder.adapterPosition == data.size - 1) {
                holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
                    .apply {
                        marginEnd = dp20Px
                        marginStart = 5
                    }
            } else {
                if (item.itemType == 11) {
                    holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
                        .apply {
                            marginStart = R.dimen.dp_5.dimenToInt(context)
                            marginEnd = R.dimen.dp_5.dimenToInt(context)
                        }
                } else {
                    holder.itemView.layoutParams = (holder.itemView.layoutParams as RecyclerView.LayoutParams)
                        .apply {
                            marginStart = 5
                            marginEnd = 5
                        }
                }
            }
        }



        // Only tiles bind content. setVisible hides views as INVISIBLE, so the status overlay and
        // check mark keep their space when unselected, and the check shows only for a selected
        // tile that can rotate.
        if(item.itemType != 11){
            holder.setText(R.id.tv_title, item.title)
            holder.setTextViewBackgroundDrawable(R.id.tv_title_bg, item.titleBgColor, item.cornerType, cornerRadius)
            holder.setBackgroundDrawable(R.id.cl_status, context.covertColor(R.color.e_material_status_color), item.cornerType, cornerRadius)
            holder.setTextColor(R.id.tv_title, if (item.isSelect) Color.WHITE else Color.BLACK)
            holder.setVisible(R.id.cl_status, item.isSelect)
            holder.setVisible(R.id.iv_select, item.isSelect && item.canRotate)
                .setImageResource(R.id.iv_select, R.drawable.e_ic_white_selected)
            holder.setBackgroundDrawable(R.id.iv_icon, context.covertColor(R.color.e_sticker_tab_select), item.cornerType, cornerRadius)

            // A selected rotatable tile clears its icon so that only the tinted background shows.
            // Every other case loads normalIconResId center-cropped, with corners rounded
            // according to cornerType.
            if(item.isSelect) {
                if(item.canRotate) {
                    holder.setImageResource(R.id.iv_icon, 0)
                } else {
                    Glide.with(context)
                            .load(item.normalIconResId)
                            .transform(
                                    CenterCrop(),
                                    cornerRadius.getRoundedCorners(item.cornerType)
                            )
                            .into(holder.getView<ImageView>(R.id.iv_icon))
                }
            }else{
                Glide.with(context)
                        .load(item.normalIconResId)
                        .transform(
                                CenterCrop(),
                                cornerRadius.getRoundedCorners(item.cornerType)
                        )
                        .into(holder.getView<ImageView>(R.id.iv_icon))

            }
        }

    }

    /**
     * Does nothing when the list view is null or the tile is already selected. The new tile is
     * redrawn first, then each other selected tile is cleared. An index outside data throws at
     * data[position] before any change, and the catch makes the call a no-op.
     */
    fun singleSelect(position: Int, recyclerView: RecyclerView?) {
        if(recyclerView == null) {
            return
        }
        try {
            val bean = data[position]
            if(bean.isSelect) {
                return
            }
            bean.isSelect = true
            @Suppress("UNCHECKED_CAST")
            (recyclerView.findViewHolderForLayoutPosition(position) as BaseViewHolder?)?.also {
                convert(it, bean)
            } ?: let { notifyItemChanged(position) }
            val size = data.size
            for (i in 0 until size) {
                if (i != position) {
                    val element = data[i]
                    if(element.isSelect) {
                        element.isSelect = false
                        @Suppress("UNCHECKED_CAST")
                        (recyclerView.findViewHolderForLayoutPosition(i) as BaseViewHolder?)?.also {
                            convert(it, element)
                        } ?: let { notifyItemChanged(i) }
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
