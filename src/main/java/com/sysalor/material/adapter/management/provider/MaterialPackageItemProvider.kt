/*
 * Binds a material package row in either a one-line or a default layout, picked by the
 * constructor's type. The bind fills the row with the package's cover image, title, a bean-count
 * line, a lock badge and the delete icon. Nothing is bound when the item carries no package.
 */
package com.sysalor.material.adapter.management.provider

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.getMaterialNameByCategoryId
import app.config.AppConfig
import transformation.RoundedCornersConfig

// type 0: one-line layout, otherwise: default layout
class MaterialPackageItemProvider(val type: Int) : BaseItemProvider<MaterialCenterMultiple>() {

    /**
     * Type 0 claims view type 2 and any other value claims 6. The adapter's item data must use
     * these same numbers.
     */
    override val itemViewType: Int get() {
        return when (type) {
            0 -> 2
            else -> 6
        }
    }

    override val layoutId: Int get() {
        return when (type) {
            0 -> R.layout.material_rv_item_material_item_one_line
            else -> R.layout.material_rv_item_material_item
        }
    }

    override fun convert(helper: BaseViewHolder, item: MaterialCenterMultiple) {
        item as MaterialCenterMultiple
        val materialPackageBean = item.materialPackageBean
        materialPackageBean?.let {

            val backgroundResId = AppConfig.settingsState.placeholderResId

            // A zero id means no placeholder is configured, so the image background is left
            // untouched.
            if (backgroundResId != 0) {
                helper.setBackgroundResource(R.id.iv_image, backgroundResId)
            }

            // An empty or null themeImage falls back to the first bean's icon path. An empty
            // list gives no image.
            val themeImage =
                if (materialPackageBean.themeImage.isNullOrEmpty()) materialPackageBean.materialBeans?.getOrNull(
                    0
                )?.iconPath else materialPackageBean.themeImage

            // The cover is center-cropped, then rounded with the dp_7 dimension in pixels.
            Glide.with(context)
                .load(themeImage)
                .transform(
                    CenterCrop(),
                    RoundedCornersConfig(
                        context.resources.getDimension(R.dimen.dp_7).toInt()
                    )
                )
                .into(helper.getView<ImageView>(R.id.iv_image)!!)

            helper.setText(R.id.tv_title, it.themePackageDescription)

            // The title is removed from layout when the description is null or empty, not just
            // left blank.
            helper.setGone(R.id.tv_title, it.themePackageDescription.isNullOrEmpty())
            // Example: a package with 3 beans shows "3" followed by a space and the name returned
            // for its category.
            helper.setText(
                R.id.tv_desc,
                "${it.materialBeans?.size} ${it.getMaterialNameByCategoryId()}"
            )

            // The lock is read from the package itself, not from its first bean. 0 hides the
            // badge, 1 shows the video badge and 2 shows the vip badge. Any other value leaves the
            // badge as the last bind set it.
            when (it.adLock) {
                0 -> {
                    helper.setGone(R.id.iv_material_tag, true)
                }
                1 -> {
                    helper.setGone(R.id.iv_material_tag, false)
                        .setImageResource(R.id.iv_material_tag, R.drawable.material_tag_video)
                }
                2 -> {
                    helper.setGone(R.id.iv_material_tag, false)
                        .setImageResource(R.id.iv_material_tag, R.drawable.material_tag_vip)
                }
            }
            helper.setImageResource(R.id.iv_download, R.drawable.material_ic_mange_delete)
        }
    }

}
