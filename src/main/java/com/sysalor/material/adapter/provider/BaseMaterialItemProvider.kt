/*
 * Binds one material-package row for a multi-type list: the package's theme image with center-crop
 * and rounded corners, its description as title, a count-and-category line and a tag icon chosen
 * by the package's adLock. When the package has a first material, it warms Glide with that
 * material's banner and icon, then starts a main-thread coroutine that hands the holder, both
 * containers and the item to updateBaseMaterialDownload. The constructor's type selects both view
 * type and layout.
 */
package com.sysalor.material.adapter.provider

import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.bean.db.getMaterialNameByCategoryId
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import transformation.RoundedCornersConfig

class BaseMaterialItemProvider(
    val type: Int,
) : BaseItemProvider<MaterialCenterMultiple>() {

    override fun convert(holder: BaseViewHolder, data: MaterialCenterMultiple) {
        val multiple = data as MaterialCenterMultiple
        // A row whose materialPackageBean is null gets no binding, so its views keep whatever an
        // earlier item set.
        multiple.materialPackageBean?.let { materialPackageBean ->
            holder.setVisible(R.id.cl_title_content, false).setVisible(R.id.cl_download, false)
            val placeholderBackground = AppConfig.settingsState.placeholderResId
            // Resource id 0 means no placeholder is configured, so the background is set only for
            // a non-zero id.
            if (placeholderBackground != 0) {
                holder.setBackgroundResource(R.id.iv_image, placeholderBackground)
            }
            Glide.with(context)
                .load(materialPackageBean.themeImage)
                .transform(
                    CenterCrop(),
                    RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_7).toInt())
                )
                .into(holder.getView<ImageView>(R.id.iv_image))
            // The title is gone when the description is null or empty; the second line reads as
            // count then category name, e.g. three materials give "3 " followed by the name from
            // getMaterialNameByCategoryId.
            holder.setText(R.id.tv_title, materialPackageBean.themePackageDescription)  //标题
                .setGone(R.id.tv_title,
                    materialPackageBean.themePackageDescription.isNullOrEmpty())
                .setText(R.id.tv_desc,
                    "${materialPackageBean.materialBeans?.size} ${materialPackageBean.getMaterialNameByCategoryId()}")

            // 0 hides the tag, 1 shows the video tag and 2 the VIP tag; any other value leaves the
            // tag as an earlier binding left it.
            when (materialPackageBean.adLock) {
                0 -> {
                    holder.setGone(R.id.iv_material_tag, true)
                }
                1 -> {
                    holder.setGone(R.id.iv_material_tag, false)
                        .setImageResource(
                            R.id.iv_material_tag,
                            R.drawable.material_tag_video
                        )
                }
                2 -> {
                    holder.setGone(R.id.iv_material_tag, false)
                        .setImageResource(
                            R.id.iv_material_tag,
                            R.drawable.material_tag_vip
                        )
                }
            }

            // firstOrNull() yields null if materialBeans is null or empty.
            val firstDbBean = materialPackageBean.materialBeans?.firstOrNull()
            // preload only fills Glide's cache with the first material's banner and showIcon,
            // without showing them in any view.
            firstDbBean?.let { materialBean ->
                Glide.with(context)
                    .asBitmap()
                    .load(materialBean.banner)
                    .preload()

                Glide.with(context)
                    .asBitmap()
                    .load(materialBean.showIcon)
                    .preload()

                // Both containers are looked up before the coroutine starts and passed in along
                // with the holder.
                val clDownload = holder.getView<ConstraintLayout>(R.id.cl_download)
                val clTitleContent = holder.getView<ConstraintLayout>(R.id.cl_title_content)
                GlobalScope.launch(Dispatchers.Main) {
                    updateBaseMaterialDownload(holder,
                        materialPackageBean,
                        clDownload,
                        clTitleContent,
                        multiple,
                        materialPackageBean)
                }
            }
        }
    }

    /**
     * Type 0 maps to view type 2 and the one-line layout; every other type maps to 6 and the
     * standard layout, the same split layoutId uses.
     */
    override val itemViewType: Int get() {
        return when (type) {
            0 -> 2
            else -> 6
        }
    }

    override val layoutId: Int get() =
        when (type) {
            0 -> R.layout.material_rv_item_material_item_one_line
            else -> R.layout.material_rv_item_material_item
        }
}
