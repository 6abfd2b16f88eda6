/*
 * Binds three kinds of management rows: a font entry, a text template and a tutorial card, chosen
 * once per instance by the constructor's type. Icon, lock tag and text come mostly from the first
 * bean in the item's package. A font row without an icon shows its name as text instead. For that
 * row, a coroutine on the main thread hands font parsing to the IO dispatcher, then applies the
 * name and typeface. The coroutine's Job is kept on the row view so that the next bind of the same
 * view can cancel it first.
 */
package com.sysalor.material.adapter.management.provider

import android.graphics.Typeface
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.bean.MaterialCenterMultiple
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.util.TTFParser
import app.config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import transformation.RoundedCornersConfig
import java.io.File

// type 0: font item, 1: text template item, otherwise: tutorial item
class ManagementItemProvider(val type: Int) : BaseItemProvider<MaterialCenterMultiple>() {
    /**
     * These numbers must match the itemType values carried by the list data, or the adapter picks
     * another provider.
     */
    override val itemViewType: Int get() {
        return when (type) {
            0 -> 13
            1 -> 15
            else -> 102
        }
    }

    override val layoutId: Int get() {
        return when (type) {
            0 -> R.layout.material_e_rv_item_net_font_mange
            1 -> R.layout.material_rv_item_manage_template_text_item
            else -> R.layout.material_rv_item_material_item_tutorial
        }
    }

    /**
     * The branch follows this provider's constructor type, not anything read from the item.
     */
    override fun convert(helper: BaseViewHolder, item: MaterialCenterMultiple) {
        when (type) {
            0 -> {
                item as MaterialCenterMultiple
                (helper.itemView.getTag(R.id.tv_name) as? Job)?.cancel()
                val localPackageBean = item.materialPackageBean
                // With no package, nothing in the row is changed, so views keep the previous
                // item's content.
                localPackageBean?.let { materialPackageBean ->
                    materialPackageBean.materialBeans?.getOrNull(0)?.let {
                        // 0 hides the tag, 1 shows the video badge and 2 shows the vip badge. Any
                        // other value leaves the tag as the last bind set it.
                        when (it.adLock) {
                            0 -> {
                                helper.setGone(R.id.iv_material_tag, true)
                            }
                            1 -> {
                                helper.setGone(R.id.iv_material_tag, false)
                                    .setImageResource(
                                        R.id.iv_material_tag,
                                        R.drawable.material_tag_video
                                    )
                            }
                            2 -> {
                                helper.setGone(R.id.iv_material_tag, false)
                                    .setImageResource(
                                        R.id.iv_material_tag,
                                        R.drawable.material_tag_vip
                                    )
                            }
                        }
                    }

                    helper.setImageResource(
                        R.id.iv_download,
                        R.drawable.material_ic_mange_delete
                    )

                    val iconPath = materialPackageBean.materialBeans?.getOrNull(0)?.iconPath
                    // With an icon the image takes the text's place. Without one, the name text is
                    // shown and the icon is hidden inside the coroutine.
                    if (!iconPath.isNullOrEmpty()) {
                        helper.setVisible(R.id.tv_name, false)
                            .setVisible(R.id.iv_icon, true)
                        val imageView = helper.getView<AppCompatImageView>(R.id.iv_icon)
                        val backgroundResId = AppConfig.settingsState.placeholderResId
                        // A zero id means no placeholder is configured, so the background is left
                        // untouched.
                        if (backgroundResId != 0) {
                            imageView.setBackgroundResource(backgroundResId)
                        }
                        // The corner radius is the dp_7 dimension converted to whole pixels.
                        Glide.with(context)
                            .load(item.materialPackageBean?.materialBeans?.get(0)?.iconPath)
                            .transform(
                                RoundedCornersConfig(
                                    context.resources.getDimension(R.dimen.dp_7).toInt()
                                )
                            )
                            .into(
                                TintedDrawableTarget(
                                    this,
                                    imageView,
                                    0
                                )
                            )
                    } else {
                        // The Job returned by launch goes onto the item view under the tv_name
                        // key. The next bind finds it there and cancels it.
                        helper.itemView.setTag(R.id.tv_name, GlobalScope.launch(Dispatchers.Main) {
                            helper.setVisible(R.id.tv_name, true)
                                .setVisible(R.id.iv_icon, false)

                            val packageBean = item.materialPackageBean
                            // Example: with a null package description and a first-bean
                            // themeDescription of "Serif", the name defaults to "Serif". With both
                            // null it is the empty string.
                            val defaultName = packageBean?.themePackageDescription
                                ?: packageBean?.materialBeans?.getOrNull(0)?.themeDescription ?: ""
                            var typeface: Typeface? = null
                            // File checks, parsing and typeface creation run on the IO dispatcher.
                            // The typeface captured here is read only after await, so the
                            // main-thread code sees the value written on IO.
                            val async = async(Dispatchers.IO) {
                                var fontName = defaultName
                                // Only packages in the font category whose first bean's pic path
                                // exists on disk are parsed. Every other package keeps the default
                                // name and a null typeface.
                                if (packageBean != null && packageBean.categoryId == MaterialCategory.Font.categoryid) {
                                    val pic = packageBean.materialBeans?.getOrNull(0)?.pic
                                    if (!pic.isNullOrEmpty() && File(pic).exists()) {
                                        val parser = TTFParser()
                                        parser.parse(pic)
                                        try {
                                            typeface = Typeface.createFromFile(pic)
                                        } catch (e: Exception) {
                                            // keep the default typeface if the font file can't be loaded
                                        }
                                        // The name read by the parser wins when it is not null,
                                        // even if creating the typeface failed.
                                        fontName = parser.fontName ?: fontName
                                    }
                                }
                                fontName
                            }
                            val name = async.await()
                            helper.setText(R.id.tv_name, name)
                            // When no typeface was loaded, the TextView goes back to the typeface it
                            // had on its first bind.
                            val nameView = helper.getView<AppCompatTextView>(R.id.tv_name)
                            // The cache lives on the TextView, a different view from the one
                            // holding the Job, so the two tags under the same key never meet. A
                            // null typeface at first bind is cached as Typeface.DEFAULT, so the
                            // cast below never receives null.
                            if (nameView.getTag(R.id.tv_name) == null) {
                                nameView.setTag(R.id.tv_name, nameView.typeface ?: Typeface.DEFAULT)
                            }
                            nameView.typeface = typeface ?: nameView.getTag(R.id.tv_name) as Typeface
                        })
                    }
                }
            }
            // The template row binds nothing when the package has no first bean.
            1 -> {
                item as MaterialCenterMultiple
                val localPackageBean = item.materialPackageBean
                val materialBean = localPackageBean?.materialBeans?.getOrNull(0)
                materialBean?.let { bean ->
                    val backgroundResId = AppConfig.settingsState.placeholderResId
                    // The placeholder background is set only when a resource id is configured.
                    if (backgroundResId != 0) {
                        helper.setBackgroundResource(R.id.iv_image, backgroundResId)
                    }
                    Glide.with(context)
                        .load(bean.iconPath)
                        .transform(
                            CenterCrop(),
                            RoundedCornersConfig(
                                context.resources.getDimension(R.dimen.dp_7).toInt()
                            )
                        )
                        .into(helper.getView<ImageView>(R.id.iv_image)!!)

                    // The lock tag follows the same 0, 1 and 2 mapping as the font row, here on
                    // iv_vip_tag. Other values leave it unchanged.
                    when (bean.adLock) {
                        0 -> {
                            helper.setGone(R.id.iv_vip_tag, true)
                        }
                        1 -> {
                            helper.setGone(R.id.iv_vip_tag, false)
                                .setImageResource(R.id.iv_vip_tag, R.drawable.material_tag_video)
                        }
                        2 -> {
                            helper.setGone(R.id.iv_vip_tag, false)
                                .setImageResource(R.id.iv_vip_tag, R.drawable.material_tag_vip)
                        }
                    }
                    helper.setImageResource(
                        R.id.iv_download,
                        R.drawable.material_ic_mange_delete
                    )
                }
            }
            else -> {
                // The tutorial row shows the first bean's favourite count, image and split
                // description.
                item as MaterialCenterMultiple
                val localPackageBean = item.materialPackageBean
                val materialBean = localPackageBean?.materialBeans?.getOrNull(0)
                materialBean?.let { bean ->
                    helper.setText(R.id.tv_favorite_count, bean.favor.toString())
                    Glide.with(context)
                        .load(bean.iconPath)
                        .transform(
                            CenterCrop(),
                            RoundedCornersConfig(
                                context.resources.getDimension(R.dimen.dp_10).toInt()
                            )
                        )
                        .into(helper.getView<ImageView>(R.id.iv_image)!!)

                    // description is stored as "title#desc"
                    val themeDescription = bean.themeDescription
                    // Examples: "Intro#Basics" sets title "Intro" and shows desc "Basics". "Intro"
                    // sets the title and hides desc. "a#b#c" uses only "a" and "b". A null
                    // description gives an empty list, which leaves both views as they were.
                    val split = themeDescription?.split("#") ?: emptyList()
                    if (split.isNotEmpty()) {
                        helper.setText(R.id.tv_title, split[0])
                        if (split.size >= 2) {
                            helper.setText(R.id.tv_desc, split[1])
                                .setVisible(R.id.tv_desc, true)
                        } else {
                            helper.setVisible(R.id.tv_desc, false)
                        }
                    }
                }
                // The level image and delete icon are bound even when the package or its first
                // bean is missing.
                Glide.with(context)
                    .load(localPackageBean?.themePackageMainPic)
                    .into(helper.getView<ImageView>(R.id.iv_level))
                helper.setImageResource(R.id.iv_download, R.drawable.material_ic_mange_delete)
            }
        }
    }
}
