/*
 * Lists seamless background materials with load-more support, tracking one selection and each
 * item's download state. convert draws a row from the material's flags, and the other methods
 * change those flags before rebinding. When a RecyclerView is given, visible rows are rebound
 * directly through convert, and off-screen rows fall back to notifyItemChanged.
 */
package com.sysalor.editor.adapter.textcolor

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.unSelect
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.BaseMaterial

class TextSeamlessBgAdapter(data: MutableList<BaseMaterial>) :
    BaseQuickAdapter<BaseMaterial, BaseViewHolder>(R.layout.e_layout_seamless_bg_item, data), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: BaseMaterial) {
        // The icon is loaded only when iconMaterialLoadSealed is set.
        item.iconMaterialLoadSealed?.let {
            loadMaterial(context, it).into(holder.getView<ImageView>(R.id.iv_icon))
        }

        // The check mark and status overlay follow isSelected. The download icon appears only for
        // a missing material that is not downloading, and the progress bar only while it
        // downloads.
        holder.setVisible(R.id.iv_select, item.isSelected)
            .setVisible(R.id.iv_download, !item.exist && !item.isDownloading)
            .setVisible(R.id.progress_bar, item.isDownloading)
            .setVisible(R.id.cl_status, item.isSelected)
    }

    fun select(position: Int) {
        // One pass marks the target and clears the others, rebinding only rows whose flag changes.
        // A position outside data, such as -1, simply clears every selection.
        data.forEachIndexed { index, baseMaterial ->
            if (index == position) {
                if (!baseMaterial.isSelected) {

                    baseMaterial.isSelected = true
                    notifyItemChanged(index)

                }
            } else {
                if (baseMaterial.isSelected) {
                    baseMaterial.isSelected = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    fun selectItem(position: Int, rv: RecyclerView?): Boolean {
        rv ?: return false
        // Returns false for a null view, an out-of-range position or an already selected item. For
        // example, with 3 items, position 3 returns false and changes nothing.
        if (position >= 0 && position < data.size && data[position].isSelected) {

        } else {
            if (position >= 0 && position < data.size) {

                select(
                    rv,
                    position,
                    { it.isSelected = true },
                    { t, viewHolder -> convert(viewHolder, t) },
                    { t, index, holder ->
                        if (t.isSelected) {

                            t.isSelected = false
                            if (holder != null) {
                                convert(holder, t)
                            } else {
                                notifyItemChanged(index)
                            }

                        }
                    },
                )
                return true
            }
        }
        return false
    }

    fun unSelectAll(rv: RecyclerView) {

        // Only the first selected item found is cleared, and any later selected item stays set.
        var selectedPosition = -1
        for (i in 0 until data.size) {
            if (data[i].isSelected) {
                selectedPosition = i
                break
            }
        }

        if (selectedPosition < 0) {
            return
        }

        unSelect(
            rv,
            // Deselects the found item and reports its position
            { selectedPosition.also { data[selectedPosition].isSelected = false } },
            { t, viewHolder -> convert(viewHolder, t) }
        )
    }

    fun updateProgress(progress: Int, position: Int, recyclerView: RecyclerView?) {
        // Throws when position is outside data. Otherwise the progress is stored even if the row
        // is off-screen.
        val baseMaterial = data[position]

        baseMaterial.progress = progress

        var holder =
            recyclerView?.findViewHolderForLayoutPosition(position) as? BaseViewHolder

        if (holder != null) {
            convert(holder, baseMaterial)
        } else {
            notifyItemChanged(position)
        }
    }

}
