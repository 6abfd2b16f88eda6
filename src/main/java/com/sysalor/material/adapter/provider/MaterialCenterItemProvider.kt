/*
 * Binds the material-center rows in one of four layouts picked by the constructor's type, with
 * type 2 getting no binding in convert. Types 0 and 1 draw from the package's first material, set
 * a tag icon from its adLock and launch a main-thread coroutine that runs the matching update
 * function. Each such Job is kept in the download view's tag so the next bind of that view can
 * cancel it first. Type 3 fills a favourite count, an image, and a title and description split
 * from one string. itemViewType and layoutId give each type its own view type and layout, and any
 * other type falls back to a VIP card.
 */
package com.sysalor.material.adapter.provider

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.adapter.management.provider.TintedDrawableTarget
import com.sysalor.material.bean.MaterialCenterMultiple
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import transformation.RoundedCornersConfig

class MaterialCenterItemProvider(val type: Int) : BaseItemProvider<MaterialCenterMultiple>() {
    override fun convert(holder: BaseViewHolder, data: MaterialCenterMultiple) {
        when (type) {
            0 -> {
                val multiple = data as MaterialCenterMultiple
                multiple.materialPackageBean?.let { materialPackageBean ->
                    //字体Icon
                    holder.getView<AppCompatImageView>(R.id.iv_icon).apply {
                        // A recycled row's old drawable is cleared before the placeholder
                        // background goes on, but only when a non-zero placeholder id is
                        // configured.
                        val placeholderBackground = AppConfig.settingsState.placeholderResId
                        if (placeholderBackground != 0) {
                            setImageDrawable(null)
                            setBackgroundResource(placeholderBackground)
                        }
                        val providerContext = this@MaterialCenterItemProvider.context
                        // The icon is the first material's iconPath, so a null or empty list
                        // passes null to load; the result goes through TintedDrawableTarget rather
                        // than straight into the view.
                        Glide.with(providerContext)
                            .load(materialPackageBean.materialBeans?.getOrNull(0)?.iconPath)
                            .transform(RoundedCornersConfig(providerContext.resources.getDimension(R.dimen.dp_7).toInt()))
                            .into(TintedDrawableTarget(this@MaterialCenterItemProvider, this, 1))
                    }
                    // Unlike the base provider, adLock comes from the first material; with no
                    // first material the value is null, no branch matches and the tag stays as it
                    // was.
                    when (materialPackageBean.materialBeans?.getOrNull(0)?.adLock) {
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

                    // Each bind cancels the Job an earlier bind left on this view, so a recycled
                    // row does not keep running an update for the item it showed before; the new
                    // Job is then stored under the same tag key.
                    val ivDownload = holder.getView<AppCompatImageView>(R.id.iv_download)
                    (ivDownload.getTag(R.id.iv_download) as? Job)?.cancel()
                    ivDownload.setTag(R.id.iv_download, GlobalScope.launch(Dispatchers.Main) {
                        updateFontMaterialDownload(materialPackageBean, holder, ivDownload, multiple)
                    })
                }
            }

            1 -> {
                val multiple = data as MaterialCenterMultiple
                // Type 1 binds only when both the package and its first material exist.
                multiple.materialPackageBean?.let { materialPackageBean ->
                    materialPackageBean.materialBeans?.getOrNull(0)?.let { dbBean ->

                        val ivDownload = holder.getView<AppCompatImageView>(R.id.iv_download)
                        // The download icon starts gone on every bind; the view is then handed to
                        // updateTemplateTextDownload with the first material.
                        ivDownload.visibility = View.GONE
                        val placeholderBackground = AppConfig.settingsState.placeholderResId
                        if (placeholderBackground != 0) {
                            holder.setBackgroundResource(R.id.iv_image, placeholderBackground)
                        }
                        Glide.with(context)
                            .load(dbBean.iconPath)
                            .transform(
                                CenterCrop(),
                                RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_7).toInt())
                            )
                            .into(holder.getView<ImageView>(R.id.iv_image))
                        // Same tag mapping as type 0, but on iv_vip_tag: 0 hides it, 1 shows the
                        // video tag, 2 the VIP tag.
                        when (dbBean.adLock) {
                            0 -> {
                                holder.setGone(R.id.iv_vip_tag, true)
                            }
                            1 -> {
                                holder.setGone(R.id.iv_vip_tag, false)
                                    .setImageResource(
                                        R.id.iv_vip_tag,
                                        R.drawable.material_tag_video
                                    )
                            }
                            2 -> {
                                holder.setGone(R.id.iv_vip_tag, false)
                                    .setImageResource(
                                        R.id.iv_vip_tag,
                                        R.drawable.material_tag_vip
                                    )
                            }
                        }

                        (ivDownload.getTag(R.id.iv_download) as? Job)?.cancel()
                        // Same cancel-then-store Job handling as type 0.
                        ivDownload.setTag(R.id.iv_download, GlobalScope.launch(Dispatchers.Main) {
                            updateTemplateTextDownload(
                                materialPackageBean, holder, ivDownload, multiple, dbBean
                            )
                        })
                    }

                }
            }

            2 -> {

            }

            3 -> {
                val multiple = data as MaterialCenterMultiple
                val materialPackageBean = multiple.materialPackageBean
                materialPackageBean?.let {
                    // The inner let yields the description split on '#', or an empty list when it
                    // is null; with no first material the chain yields null and the text block
                    // below is skipped.
                    materialPackageBean.materialBeans?.getOrNull(0)?.let { materialBean ->
                        holder.setText(R.id.tv_favorite_count, materialBean.favor.toString())
                        Glide.with(context)
                            .load(materialBean.iconPath)
                            .transform(
                                CenterCrop(),
                                RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_10).toInt())
                            )
                            .into(holder.getView<ImageView>(R.id.iv_image))
                        materialBean.themeDescription?.split("#") ?: emptyList<String>()
                    }?.let {
                        // E.g. "Basics#Learn the tools" sets title Basics and shows desc Learn the
                        // tools, while "Basics" alone sets the title and hides desc. A non-null
                        // string always splits into at least one part, so only a null description
                        // skips this.
                        if (it.isNotEmpty()) {
                            holder.setText(R.id.tv_title, it[0])
                            if (it.size >= 2) {
                                holder.setText(R.id.tv_desc, it[1])
                                    .setVisible(R.id.tv_desc, true)
                            } else {
                                holder.setVisible(R.id.tv_desc, false)
                            }
                        }
                    }
                }
                // This load sits outside the null check, so it runs on every type-3 bind, with a
                // null model when the package is null.
                Glide.with(context)
                    .load(materialPackageBean?.themePackageMainPic)
                    .into(holder.getView<ImageView>(R.id.iv_level))
            }
        }
    }

    /**
     * The adapter routes rows to this provider by view type, so each type gets its own value; e.g.
     * type 3 maps to 102 and the tutorial layout, and anything outside 0 to 3 maps to 1 and the
     * VIP card.
     */
    override val itemViewType: Int get() {
        return when (type) {
            0 -> 13
            1 -> 15
            2 -> 14
            3 -> 102
            else -> 1
        }
    }

    override val layoutId: Int get() {
        return when (type) {
            0 -> R.layout.material_e_rv_item_net_font
            1 -> R.layout.material_rv_item_template_text_item_provider
            2 -> R.layout.material_rv_item_import_font
            3 -> R.layout.material_rv_item_material_item_tutorial
            else -> R.layout.material_material_center_vip_card
        }
    }

    override fun onClick(
        helper: BaseViewHolder,
        view: View,
        data: MaterialCenterMultiple,
        position: Int
    ) {
        // Every type falls through to the base class click handling.
        when (type) {
            else -> super.onClick(helper, view, data, position)
        }
    }
}
