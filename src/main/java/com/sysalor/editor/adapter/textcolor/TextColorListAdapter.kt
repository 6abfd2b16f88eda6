/*
 * Lists text color styles whose images Glide loads into each row, and gives the selected row its
 * own background drawable. bindItem does all the drawing and serves both convert and the lambdas
 * handed to the shared select helper, which set isSelect, rebind a row and clear a prior choice.
 * unSelectAll resets every flagged item and notifies its row.
 */
package com.sysalor.editor.adapter.textcolor

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.select
import com.sysalor.editor.bean.textcolor.TextColorBean

class TextColorListAdapter(data: MutableList<TextColorBean>) :
    BaseQuickAdapter<TextColorBean, BaseViewHolder>(R.layout.e_layout_color_item, data) {
    override fun convert(holder: BaseViewHolder, item: TextColorBean) {
        bindItem(item, holder)
    }

    fun bindItem(item: TextColorBean, holder: BaseViewHolder) {
        val imageView = holder.getView<ImageView>(R.id.iv_color)
        // Glide loads item.image into the view on every bind, so rebinding after a selection
        // change reloads the image as well.
        Glide.with(context).load(item.image)
            .into(imageView)
        val bg = holder.getView<ConstraintLayout>(R.id.cl_bg)
        // The background is set in both branches, so a recycled row does not keep the previous
        // item's selected look.
        if (item.isSelect) {
            bg.setBackgroundResource(R.drawable.e_bg_text_style_select)
        } else {
            bg.setBackgroundResource(R.drawable.e_bg_text_style_default)
        }
    }

    fun select(view: RecyclerView?, position: Int) {
        if (view == null) return
        select(
            this,
            view,
            position,
            {
                it.isSelect = true
            }, { t, viewHolder ->
                bindItem(t, viewHolder)
            },
            { t, pos, holder ->
                //取消选中上次选中的item
                if (t.isSelect) {
                    t.isSelect = false
                    if (holder != null) {
                        bindItem(t, holder)
                    } else {
                        notifyItemChanged(pos)
                    }
                }
            })
    }

    fun unSelectAll() {
        data.forEachIndexed { index, t ->
            if (t.isSelect) {
                t.isSelect = false
                notifyItemChanged(index)
            }
        }
    }
}
