/*
 * Binds material beans into single-image tiles, loading each icon with Glide and showing or hiding
 * a VIP tag per item.
 */
package com.sysalor.editor.adapter.replacebg

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.material.isVipMaterial
import com.sysalor.material.bean.db.MaterialDbBean
import transformation.RoundedCornersConfig

class ReplaceGroupChildAdapter(list: MutableList<MaterialDbBean>?) :
    BaseQuickAdapter<MaterialDbBean, BaseViewHolder>(R.layout.e_editor_bg_base_single_image_item, list) {

    override fun convert(holder: BaseViewHolder, bean: MaterialDbBean) {
        val roundInt = context.resources.getDimension(R.dimen.dp_5).toInt()
        // CenterCrop runs before RoundedCornersConfig, so the dp_5 setting, in pixels, applies to
        // the already cropped image.
        Glide.with(context)
            .load(bean.iconPath)
            .transform(
                CenterCrop(),
                RoundedCornersConfig(roundInt)
            )
            .into((holder.getView<ImageView>(R.id.iv_item)))

        // Visibility is set on every bind, so a recycled tile never keeps the tag from a previous
        // item.
        holder.setVisible(R.id.iv_vip_tag, bean.isVipMaterial())
    }

}
