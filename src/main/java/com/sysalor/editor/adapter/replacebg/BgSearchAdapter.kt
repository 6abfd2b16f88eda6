/*
 * Binds background search results into cards whose aspect ratio follows each BgBean's image width
 * and height. It falls back to 2:1 when either size is 0 or -1, and loads the icon material at a
 * pixel size matching that ratio. selectItem works like BgMaterialAdapter.singleSelect, but uses
 * the bean's own isSelect flag.
 */
package com.sysalor.editor.adapter.replacebg

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.loadMaterial
import kotlin.math.abs

class BgSearchAdapter(list: MutableList<BgBean>?) :
    BaseQuickAdapter<BgBean, BaseViewHolder>(
        R.layout.e_bg_search_item, list
    ), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BgBean) {
        bindBgItem(holder, item)
    }

    fun bindBgItem(holder: BaseViewHolder, item: BgBean) {
        val imageView = holder.getView<AppCompatImageView>(R.id.iv_online_image)
        val cardView = holder.getView<CardView>(R.id.cv_image)

        // 根据图片大小设置显示比例
        val ratio = try {
            // The ratio is width over height. For example, 300 by 600 gives 0.5, and any 0 or -1
            // side gives 2.
            if (item.imageWidth == 0 || item.imageHeight == 0 ||
                item.imageWidth == -1 || item.imageHeight == -1
            ) 2f else abs(item.imageWidth.toFloat() / item.imageHeight)
        } catch (e: Throwable) {
            2f
        }
        // The card's dimensionRatio uses the raw sizes, such as "300:600", with the same fallback
        // test as the ratio above.
        val aspectRatio = if (item.imageWidth == 0 ||
            item.imageHeight == 0 ||
            item.imageWidth == -1 ||
            item.imageHeight == -1
        ) "2:1" else "${item.imageWidth}:${item.imageHeight}"
        // The width is fixed at 133dp and the height is derived from the ratio. For example, a
        // ratio of 0.5 gives 266dp and the 2f fallback gives 66.5dp, truncated to whole pixels
        // below.
        val width = context.resources.getDimension(R.dimen.dp_133)
        val height = width / ratio
        val layoutParams2 = cardView.layoutParams as ConstraintLayout.LayoutParams
        layoutParams2.dimensionRatio = aspectRatio
        cardView.layoutParams = layoutParams2

        // Decoding at the card's size avoids loading the full image. When iconMaterialLoadSealed
        // is null, the recycled holder keeps its previous image.
        item.iconMaterialLoadSealed?.let { materialLoadSealed ->
            loadMaterial(context, materialLoadSealed)
                .override(width.toInt(), height.toInt())
                .into(imageView)
        }
    }

    /**
     * Gives callers the context this adapter uses for resources and image loading.
     */
    fun getAdapterContext(): Context = context

    /**
     * It always returns true, whatever the select helper did.
     */
    fun selectItem(position: Int, rv: RecyclerView): Boolean {
        select(
            this, rv, position,
            {
                // The first lambda marks the chosen bean as selected.
                it.isSelect = true
            },
            { item, holder ->
                bindBgItem(holder, item)
            },
            { item, position, holder ->
                if (item.isSelect) {
                    // Only a bean that is currently selected is cleared. Without a holder it calls
                    // notifyItemChanged so it redraws on its next bind, and with a holder it
                    // rebinds immediately.
                    item.isSelect = false

                    if (holder == null) {
                        notifyItemChanged(position)
                    } else {
                        bindBgItem(holder, item)
                    }
                }
            }
        )
        return true
    }
}
