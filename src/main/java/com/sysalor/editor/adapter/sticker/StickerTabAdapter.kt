/*
 * Shows sticker category tabs, each with an icon loaded from the bean's material and an indicator
 * that takes the accent colour only while the tab is selected. Selection goes through the same
 * select helper as the other adapters: the chosen bean is flagged and rebound, and other selected
 * beans are cleared, then rebound or notified.
 */
package com.sysalor.editor.adapter.sticker

import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.sticker.StickerTabBean
import com.chad.library.adapter.base.module.LoadMoreModule

class StickerTabAdapter(list: MutableList<StickerTabBean>?) :
    BaseQuickAdapter<StickerTabBean, BaseViewHolder>(R.layout.e_editor_rv_item_sticker_tab_view, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: StickerTabBean) {
        bindTabItem(item, holder)
    }

    fun singleSelect(position: Int, view: RecyclerView?) {
        if (view == null) return
        select(this, view, position, {
            it.isSelect = true
        }, { item, viewHolder ->
            bindTabItem(item, viewHolder)
        }, { item, index, viewHolder ->
            if (item.isSelect) {
                item.isSelect = false
                viewHolder?.let { bindTabItem(item, it) } ?: run {
                    notifyItemChanged(index)
                }
            }
        })
    }

    fun bindTabItem(
        item: StickerTabBean,
        holder: BaseViewHolder
    ) {
        if (item.tabIcon != null) {
            loadMaterial(context, item.tabIcon)
                .into(holder.getView<ImageView>(R.id.iv_icon))
        }
        holder.setBackgroundResource(
            R.id.tab_indicator,
            if (item.isSelect) R.color.e_app_accent else R.color.e_transparent
        )

        // The VIP tag is hidden and its image cleared for every tab, whatever the bean holds.
        holder.setVisible(R.id.iv_vip_tag, false)
        holder.setImageResource(R.id.iv_vip_tag, 0)

        // The first two layout positions fill the icon view edge to edge; every later tab is inset
        // on all four sides by the dp_7 dimension, converted to whole pixels.
        if (holder.layoutPosition == 0 || holder.layoutPosition == 1) {
            holder.getView<AppCompatImageView>(R.id.iv_icon).setPadding(0, 0, 0, 0)
        } else {
            val padding = context.resources.getDimension(R.dimen.dp_7).toInt()
            holder.getView<AppCompatImageView>(R.id.iv_icon).setPadding(padding, padding, padding, padding)
        }
    }
}
