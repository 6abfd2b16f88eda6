/*
 * Lists blur tools with a title and icon, tinting both white for the selected tool and using the
 * normal text color otherwise. select keeps a single selection by flipping flags and redrawing
 * only the rows that changed, and unSelect clears one row.
 */
package com.sysalor.editor.adapter.blur

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.BlurFunBean
import androidx.core.content.ContextCompat as ColorCompat

class BlurFunAdapter(layoutResId: Int, data: MutableList<BlurFunBean>?) :
    BaseQuickAdapter<BlurFunBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: BlurFunBean) {
        holder.setText(R.id.tv_title, item.name)
        holder.setImageResource(R.id.iv_image, item.icon)

        // Each branch sets both the tint and the text color, so a recycled view never keeps the
        // previous item's look.
        if (item.isSelect) {
            (holder.getView<AppCompatImageView>(R.id.iv_image)).setColorFilter(ColorCompat.getColor(context, R.color.e_white))
            (holder.getView<AppCompatTextView>(R.id.tv_title)).setTextColor(ColorCompat.getColor(context, R.color.e_white))
        } else {
            (holder.getView<AppCompatImageView>(R.id.iv_image)).clearColorFilter()
            (holder.getView<AppCompatTextView>(R.id.tv_title)).setTextColor(ColorCompat.getColor(context, R.color.e_text_normal))
        }
    }

    /**
     * With tool 0 selected, select(2) clears 0 and sets 2, notifying only those two rows; a
     * position past the end clears all selections.
     */
    fun select(position: Int) {
        data.forEachIndexed { index, funBean ->
            if (index == position) {
                if (!funBean.isSelect) {
                    funBean.isSelect = true
                    notifyItemChanged(index)
                }
            } else {
                if (funBean.isSelect) {
                    funBean.isSelect = false
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Always redraws the given row, even if it was already unselected; other rows keep their
     * flags.
     */
    fun unSelect(position: Int) {
        data.forEachIndexed { index, funBean ->
            if (index == position) {
                funBean.isSelect = false
                notifyItemChanged(index)
            }
        }
    }
}
