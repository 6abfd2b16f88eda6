/*
 * Binds material package titles into a list and keeps one selected title highlighted. Both convert
 * and singleSelect route through bindTitle, so the text color always follows the bean's isSelect
 * flag. singleSelect changes those flags through the shared select helper and then redraws the
 * affected rows.
 */
package com.sysalor.editor.adapter.replacebg

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.setMargin
import com.sysalor.material.bean.db.MaterialPackageBean
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.module.LoadMoreModule

class BgTitleAdapter(list: MutableList<MaterialPackageBean>?) :
    BaseQuickAdapter<MaterialPackageBean, BaseViewHolder>(R.layout.e_replace_bg_group_item, list),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MaterialPackageBean) {
        bindTitle(item, holder)
    }

    fun bindTitle(item: MaterialPackageBean, holder: BaseViewHolder) {
        // The dp_27 dimension is read in pixels and truncated by toInt, then reused for both
        // margin setups passed to setMargin.
        val margin = context.resources.getDimension(R.dimen.dp_27).toInt()
        setMargin(
            holder,
            { setMarginStart(margin);setMarginEnd(margin) },
            { setMarginEnd(margin) })
        holder.setText(R.id.tv_bg_title, item.themePackageDescription)
        holder.setTextColor(
            R.id.tv_bg_title,
            ContextCompat.getColor(
                context,
                if (item.isSelect) {
                    R.color.e_white
                } else {
                    R.color.e_text_normal
                }
            )
        )
    }

    fun singleSelect(position: Int, recyclerView: RecyclerView) {
        this.select(recyclerView,
            position,
            { it.isSelect = true },
            { item, viewHolder -> bindTitle(item, viewHolder) },
            { item, p, viewHolder ->
                if (item.isSelect) {
                    item.isSelect = false
                    if (viewHolder != null) {
                        bindTitle(item, viewHolder)
                    } else {
                        notifyItemChanged(p)
                    }
                }
            })
    }
}
