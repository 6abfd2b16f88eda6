/*
 * Binds music material rows of two kinds, type 1 with a line layout and type 2 with a full item
 * layout, and supports paging through LoadMoreModule. convert and both selection paths go through
 * bindItem. bindItem sets vertical margins on every row and then, for type 2 only, draws the icon,
 * name, download state and status overlay from the item's flags. Each BaseMaterial's isSelected
 * flag is the shared state that select and selectItem rewrite before rows are rebound.
 */
package com.sysalor.editor.adapter.musicselect

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.setBackgroundDrawable
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.material.bean.CornerType

class MusicSelectAdapter(list: MutableList<BaseMaterial>?) :
    BaseMultiItemQuickAdapter<BaseMaterial, BaseViewHolder>(list), LoadMoreModule {

    init {
        addItemType(1, R.layout.e_music_rv_material_line)
        addItemType(2, R.layout.e_music_rv_material_item)
    }

    override fun convert(holder: BaseViewHolder, i: BaseMaterial) {
        bindItem(i, holder)
    }

    fun bindItem(item: BaseMaterial, holder: BaseViewHolder) {
        val view = holder.itemView
        val layoutParams = view.layoutParams as RecyclerView.LayoutParams
        val dp5 = context.resources.getDimension(R.dimen.dp_5).toInt()
        // 首项不留上边距，末项不留下边距
        when (holder.bindingAdapterPosition) {
            0 -> {
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = dp5
            }
            // This case is checked after 0, so the only row of a one-item list keeps the first-row
            // margins (top 0, bottom dp5). With three items, position 2 lands here and gets top
            // dp5 and bottom 0.
            data.size - 1 -> {
                layoutParams.topMargin = dp5
                layoutParams.bottomMargin = 0
            }
            else -> {
                layoutParams.topMargin = dp5
                layoutParams.bottomMargin = dp5
            }
        }
        view.layoutParams = layoutParams
        // Line rows stop after their margins are set; the fields below are bound only for type 2.
        if (item.itemType == 1) {
            return
        }
        val selectedColor = ContextCompat.getColor(context, R.color.e_transparent)
        val selectedResId = if (item.isSelected) {
            R.drawable.common_ic_music_select
        } else {
            R.drawable.common_ic_music_unselect
        }
        holder.setBackgroundResource(
            R.id.iv_music_icon,
            selectedResId
        )
        holder.setText(R.id.tv_music_name, item.materialPackageBean?.materialBeans?.get(0)?.idName)
        // The download icon shows only when the file neither exists nor is downloading, while the
        // progress bar shows only while downloading, so the two are never visible together.
        holder.setVisible(R.id.iv_music_download, !(item.exist || item.isDownloading))
        holder.setVisible(R.id.progress_bar, item.isDownloading)
        holder.setBackgroundDrawable(
            R.id.cl_status,
            selectedColor,
            CornerType.NONE,
            0f
        )
        // The status overlay gets a transparent background with no corners and a radius of 0, and
        // it is shown only on the selected row.
        holder.setVisible(R.id.cl_status, item.isSelected)
    }

    fun select(pos: Int) {
        // At most the row at pos is left selected, and a pos outside the list clears every
        // selection. A row is notified only when its flag actually changes.
        data.forEachIndexed { index, item ->
            if (index == pos) {
                if (!item.isSelected) {
                    item.isSelected = true
                    notifyItemChanged(index)
                }
            } else {
                if (item.isSelected) {
                    item.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Returns false without changing anything when rv is null, the row is already selected or
     * position is out of range. Returns true once the select helper has been invoked.
     */
    fun selectItem(position: Int, rv: RecyclerView?): Boolean {
        if (rv == null) {
            return false
        }
        if (position in 0 until data.size && data[position].isSelected) {
            return false
        }
        if (position in 0 until data.size) {
            // The callbacks mark the target selected and rebind a row through bindItem. They also
            // clear a row that was previously selected, rebinding it through its holder when one
            // is given and otherwise notifying its position.
            select(
                rv,
                position,
                { it.isSelected = true },
                { item, holder ->
                    bindItem(item, holder)
                },
                { item, pos, holder ->
                    if (item.isSelected) {
                        item.isSelected = false
                        if (holder != null) {
                            // holder存在时直接重新绑定
                            bindItem(item, holder)
                        } else {
                            // holder不存在时通知刷新该位置
                            notifyItemChanged(pos)
                        }
                    }
                }
            )
            return true
        }
        return false
    }

}
