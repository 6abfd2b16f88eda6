/*
 * Binds the text-color tab titles and styles each one from its isSelect flag. convert sets the row
 * margins through setMargin and colors the title. select updates isSelect across data and asks the
 * adapter to rebind the rows that changed. singleSelect instead passes the RecyclerView and
 * callbacks to the shared select helper, so visible holders can be refreshed directly through
 * convert.
 */
package com.sysalor.editor.adapter.textcolor

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.setMargin
import com.sysalor.editor.bean.textcolor.TextColorTitleBean

class TextColorTabTitleAdapter(list: MutableList<TextColorTitleBean>?) :
    BaseQuickAdapter<TextColorTitleBean, BaseViewHolder>(R.layout.e_text_color_tab_item, list) {

    override fun convert(holder: BaseViewHolder, item: TextColorTitleBean) {

        // bounds comes from dp_10 and bounds2 from dp_17. The three blocks below combine them
        // differently, and the last one uses bounds on both sides.
        val bounds = context.resources.getDimension(R.dimen.dp_10).toInt()
        val bounds2 = context.resources.getDimension(R.dimen.dp_17).toInt()

        setMargin(holder, {
            setMarginStart(bounds2)
            setMarginEnd(bounds)
        }, {
            setMarginStart(bounds)
            setMarginEnd(bounds2)
        }, {
            setMarginStart(bounds)
            setMarginEnd(bounds)
        })

        // Selected titles get white text and the others gray, and the cl_title background drawable
        // switches on the same flag.
        holder.setText(R.id.tv_title, item.title)
            ?.setTextColor(
                R.id.tv_title,
                if (item.isSelect) ContextCompat.getColor(
                    context, R.color.e_white
                ) else ContextCompat.getColor(
                    context, R.color.e_color_999999
                )
            )?.setBackgroundResource(
                R.id.cl_title,
                if (item.isSelect) R.drawable.e_bg_text_color_unselect_title else R.drawable.e_bg_text_color_title
            )

    }

    fun select(position: Int) {
        // The target is marked and rebound even if it was already selected. A position outside
        // data throws before anything changes.
        data[position].isSelect = true
        notifyItemChanged(position)
        var size = data.size
        for (index in 0 until size) {
            if (index == position) {
                continue
            }
            // Only items whose flag actually changes are rebound. For example, with flags [true,
            // false, true] and position 0, only index 2 is cleared and notified here.
            data[index].let {
                if (it.isSelect) {
                    it.isSelect = false
                    notifyItemChanged(index)
                }

            }
        }
    }

    fun singleSelect(position: Int, recyclerView: RecyclerView) {
        select(
            recyclerView,
            position,
            { it.isSelect = true },
            { t, viewHolder -> convert(viewHolder, t) },
            { t, index, holder ->
                t.isSelect = false
                // Refresh the visible holder directly, otherwise rebind the item
                holder?.let { convert(it, t) } ?: notifyItemChanged(index)
            },
        )

    }

}
