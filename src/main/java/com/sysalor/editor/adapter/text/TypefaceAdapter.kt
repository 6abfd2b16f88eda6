/*
 * Binds font list entries into rows that show either a preview image or the font name drawn in its
 * own typeface, with a background and a VIP tag taken from the entry's materialDbBean. Selection
 * lives on materialDbBean.isSelect rather than on the list item, so bindItem, singleSelect and the
 * diff callback all read it there. singleSelect marks the new entry and rebinds it through
 * bindItem. It clears the old entry too, rebinding the holder when one is given or else calling
 * notifyItemChanged.
 */
package com.sysalor.editor.adapter.text

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.BaseContext
import com.sysalor.common.bean.loadTypeface
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.select
import com.sysalor.editor.adapter.viewholder.setMargin
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.showVipByAdLock

class TypefaceAdapter(data: MutableList<FontListItemBean>?) : BaseQuickAdapter<FontListItemBean, BaseViewHolder>(R.layout.e_editor_rv_item_font_typeface, data) {

    /**
     * Dimensions are read once per adapter and truncated to whole pixels for the layout margins.
     */
    val marginLarge = BaseContext.context.resources.getDimension(R.dimen.dp_8).toInt()
    val marginSmall = BaseContext.context.resources.getDimension(R.dimen.dp_5).toInt()

    override fun convert(holder: BaseViewHolder, item: FontListItemBean) {
        bindItem(item, holder)
    }

    fun bindItem(item: FontListItemBean, holder: BaseViewHolder) {
        // Three margin blocks are passed in: large top and small bottom, small top and large
        // bottom, and small on both sides.
        setMargin(
                holder,
                { topMargin = marginLarge; bottomMargin = marginSmall },
                { topMargin = marginSmall; bottomMargin = marginLarge },
                { topMargin = marginSmall; bottomMargin = marginSmall }
        )
        val showIconSealed = item.showIconSealed
        val materialDbBean = item.materialDbBean
        // A preview image wins over the typeface; if both are null, neither view's visibility or
        // content is touched, so a recycled row keeps what it last showed.
        if(showIconSealed != null) {
            holder.getView<View>(R.id.tv_typeface_name).visibility = View.GONE
            val ivTypefaceView = holder.getView<AppCompatImageView>(R.id.iv_typeface)
            ivTypefaceView.visibility = View.VISIBLE
            loadMaterial(context, showIconSealed).into(ivTypefaceView)
            val resources = context.resources.getColorStateList(R.color.e_selector_tint_color, context.theme)
            // A missing materialDbBean counts as unselected, so the icon draws in the selector's
            // default colour.
            ivTypefaceView.isSelected = materialDbBean?.isSelect ?: false
            ivTypefaceView.imageTintList = resources
        } else if(item.typefaceSealed != null) {
            holder.getView<View>(R.id.iv_typeface).visibility = View.GONE
            holder.getView<View>(R.id.tv_typeface_name).visibility = View.VISIBLE
            holder.setText(R.id.tv_typeface_name, materialDbBean?.themeName)
            val typeface = loadTypeface(context ,item.typefaceSealed!!)
            // When no typeface loads, the text view keeps whatever typeface it already had.
            if (typeface != null) {
                holder.getView<AppCompatTextView>(R.id.tv_typeface_name).typeface = typeface
            }
        }

        val itemView = holder.itemView
        // The background follows the same flag, and a null bean gets the unselected background.
        if (materialDbBean?.isSelect == true) {
            itemView.setBackgroundResource(R.drawable.e_bg_text_color_select_font)
        } else {
            itemView.setBackgroundResource(R.drawable.e_bg_text_color_unselect_font)
        }

        // Without a materialDbBean none of the three lambdas runs, so the VIP tag keeps its
        // earlier visibility.
        materialDbBean?.showVipByAdLock(
                { holder.setVisible(R.id.iv_vip_tag, false) },
                { holder.setVisible(R.id.iv_vip_tag, true).setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_play_video) },
                { holder.setVisible(R.id.iv_vip_tag, true).setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_select) })
    }

    /**
     * Takes recyclerView before position, the reverse of TextFunAdapter.singleSelect, and does
     * nothing when the view is null.
     */
    fun singleSelect(recyclerView: RecyclerView?, position: Int) {
        recyclerView?.let { view ->
            select(
                view,
                position,
                { it.materialDbBean?.isSelect = true },
                { fontListItemBean, baseViewHolder ->  bindItem(fontListItemBean, baseViewHolder) }
            ) { fontListItemBean, itemPosition, baseViewHolder ->
                fontListItemBean.materialDbBean?.isSelect = false
                // Unlike TextFunAdapter, the old entry is cleared and redrawn without first
                // checking that it was selected.
                baseViewHolder?.let {
                    bindItem(fontListItemBean, baseViewHolder)
                } ?: run {
                    notifyItemChanged(itemPosition)
                }
            }
        }
    }
}
