/*
 * Binds text-tool entries into rows with a title, an icon and a hidden VIP tag, and uses each
 * entry's funType to decide whether the icon and title show a selected state and a tint. convert
 * and singleSelect both draw through bindItem, so a row's look comes only from its bean's fields
 * and, in the default case, its adapter position. resetSelect and setColor change bean fields
 * first and then redraw the whole list. singleSelect instead flags the tapped bean and redraws
 * only the rows handed back to its lambdas.
 */
package com.sysalor.editor.adapter.text

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.bean.TextFunBean

class TextFunAdapter(layoutResId: Int, data: MutableList<TextFunBean>?) : BaseQuickAdapter<TextFunBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: TextFunBean) {
        bindItem(item, holder)
    }

    /**
     * Public so that singleSelect can redraw a row that is already on screen without going through
     * a full notify, and every field a recycled view may carry over is set again here.
     */
    fun bindItem(item: TextFunBean, holder: BaseViewHolder) {
        holder.setText(R.id.tv_title, item.name)
        val ivImage = holder.getView<AppCompatImageView>(R.id.iv_image)
        holder.setImageResource(R.id.iv_image, item.icon)
        // Only the text-colour icon is tinted with item.color; clearing the filter otherwise stops
        // a recycled view from keeping another row's colour.
        if (item.icon == R.drawable.e_ic_text_color) {
            ivImage.setColorFilter(item.color)
        } else {
            ivImage.clearColorFilter()
        }
        holder.setVisible(R.id.iv_vip_tag, false)
        // The bold (9) and italic (10) rows mirror their style flag onto both icon and title, so a
        // bold entry with isBold true draws both in the selector's selected colour.
        when (item.funType) {
            9 -> {
                holder.getView<AppCompatImageView>(R.id.iv_image).isSelected = item.isBold
                holder.getView<AppCompatImageView>(R.id.iv_image).imageTintList = context.resources.getColorStateList(R.color.e_selector_tint_color, context.theme)

                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isBold
            }
            10 -> {
                holder.getView<AppCompatImageView>(R.id.iv_image).isSelected = item.isItalic
                holder.getView<AppCompatImageView>(R.id.iv_image).imageTintList = context.resources.getColorStateList(R.color.e_selector_tint_color, context.theme)

                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isItalic
            }
            // Types 11 and 12 drop the tint list entirely, so their icons draw in their own
            // colours, and the title is never shown as selected.
            11, 12 -> {
                holder.getView<AppCompatImageView>(R.id.iv_image).imageTintList = null
                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = false
            }
            13 -> {
                holder.getView<AppCompatImageView>(R.id.iv_image).isSelected = false
                holder.getView<AppCompatImageView>(R.id.iv_image).imageTintList = context.resources.getColorStateList(R.color.e_selector_tint_color, context.theme)

                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = false
            }
            else -> {
                holder.getView<AppCompatImageView>(R.id.iv_image).isSelected = false
                holder.getView<AppCompatImageView>(R.id.iv_image).imageTintList = context.resources.getColorStateList(R.color.e_selector_tint_color, context.theme)

                // The title is marked selected only when the bean is flagged and the holder sits
                // at adapter position 1, so a flagged bean at position 3 draws unselected.
                holder.getView<AppCompatTextView>(R.id.tv_title).isSelected = item.isSelect && holder.adapterPosition == 1
            }
        }
    }

    /**
     * Clears every entry's flag and redraws all rows, because the adapter does not track which
     * entries were selected.
     */
    fun resetSelect() {
        data.forEach {
            it.isSelect = false
        }
        notifyDataSetChanged()
    }

    /**
     * Only the first entry with funType 2 takes the colour, and nothing changes if there is none,
     * but the whole list is redrawn either way.
     */
    fun setColor(@ColorInt color: Int) {
        data.find {
            it.funType == 2
        }?.let {
            it.color = color
        }
        notifyDataSetChanged()
    }

    /**
     * Does nothing when recyclerView is null; the first lambda flags the chosen bean and the
     * second redraws it.
     */
    fun singleSelect(position: Int, recyclerView: RecyclerView?) {
        recyclerView?.let { view ->
            select(
                    view,
                    position,
                    { it.isSelect = true },
                    { bean, viewHolder -> bindItem(bean, viewHolder) },
                    { bean, itemPosition, viewHolder ->
                        if (bean.isSelect) {
                            // Only a bean that is still flagged is cleared, so beans that are
                            // already unselected cause no redraw.
                            bean.isSelect = false
                            viewHolder?.let {
                                bindItem(bean, it)
                            } ?: run {
                                notifyItemChanged(itemPosition)
                            }
                        }
                    }
            )
        }
    }
}
