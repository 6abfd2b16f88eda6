/*
 * Shows each smart-remove candidate as a crop of the shared BitmapCache.inputBitmap, cut to the
 * item's boxPoint rectangle. Selected items get a highlighted background and a visible check icon.
 * The check icon's drawable follows the layout direction.
 */
package com.sysalor.editor.adapter.remove

import android.graphics.Rect
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.BitmapUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.remove.RemoveSmartItemBean
import com.sysalor.editor.cache.BitmapCache

class RemoveSmartAdapter(
    list: MutableList<RemoveSmartItemBean>?
) : BaseQuickAdapter<
        RemoveSmartItemBean,
        BaseViewHolder
        >(
    R.layout.e_editor_remove_smart_item, list
), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: RemoveSmartItemBean) {
        // boxPoint is read as left, top, right, bottom in Rect constructor order. A null boxPoint
        // gives 0 for every side, so the rectangle becomes Rect(0, 0, 0, 0).
        val rect = Rect(
            item.boxPoint?.get(0) ?: 0,
            item.boxPoint?.get(1) ?: 0,
            item.boxPoint?.get(2) ?: 0,
            item.boxPoint?.get(3) ?: 0,
        )
        // A new crop is made on every bind, including each rebind while scrolling.
        val bitmap = BitmapUtil.cropBitmap(BitmapCache.inputBitmap, rect)
        Glide.with(context)
            .load(bitmap)
            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            .into(holder.getView<ImageView>(R.id.iv_image))

        // Both branches set the background and the check visibility, so a recycled holder never
        // keeps the previous item's selection look.
        if (item.isSelect) {
            holder.setBackgroundResource(
                R.id.cl_content,
                R.drawable.e_bg_smart_remove_select
            )

            holder.setVisible(
                R.id.iv_select,
                true
            )
        } else {
            holder.setBackgroundResource(
                R.id.cl_content,
                R.drawable.e_bg_smart_remove_default
            )

            holder.setVisible(
                R.id.iv_select,
                false
            )
        }

        // The RTL layout direction gets its own check icon drawable, and left-to-right uses the
        // default one.
        if (AppUtil.isRtl()) {
            holder.setBackgroundResource(
                R.id.iv_select, R.drawable.e_smart_remove_select_icon_rtl
            )
        } else {
            holder.setBackgroundResource(
                R.id.iv_select, R.drawable.e_smart_remove_select_icon
            )
        }
    }
}
