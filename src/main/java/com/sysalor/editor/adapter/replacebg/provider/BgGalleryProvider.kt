/*
 * Binds a background image row for view type 2: loads the item's material into iv_item with center
 * crop and rounded corners, then hides the VIP tag and the status overlay.
 */
package com.sysalor.editor.adapter.replacebg.provider

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.loadMaterial
import transformation.RoundedCornersConfig

class BgGalleryProvider(
    override val itemViewType: Int = 2,
    override val layoutId: Int = R.layout.e_editor_bg_image_item,
) : BaseItemProvider<BgBean>() {
    override fun convert(helper: BaseViewHolder, item: BgBean) {
        // The radius is the dp_5 dimension in pixels, truncated to an Int by toInt.
        val bgRadius = context.resources.getDimension(R.dimen.dp_5).toInt()
        // With a null materialLoadSealed, no load is started and the image view is left as it is.
        item.materialLoadSealed?.let {
            loadMaterial(context, it)
                .transform(
                    CenterCrop(),
                    RoundedCornersConfig(bgRadius)
                )
                .into(helper.getView<ImageView>(R.id.iv_item))
        }

        helper.setVisible(R.id.iv_vip_tag, false)
            .setVisible(R.id.cl_status, false)
    }
}
