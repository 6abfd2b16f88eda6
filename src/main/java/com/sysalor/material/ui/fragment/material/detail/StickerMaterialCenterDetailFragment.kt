/*
 * Renders a sticker package's detail page and keeps the package it was given. onCreate stores the
 * package from the arguments, and createContentView reads that lateinit field, so it has to run
 * afterwards. The page shows a placeholder in the scalable image view. Then, from the first
 * material, it shows a cropped and rounded banner, the package description, a count line, and the
 * icon loaded as a file into that scalable view. The lifecycle members are final, so subclasses
 * inherit this behaviour unchanged.
 */
package com.sysalor.material.ui.fragment.material.detail

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.sysalor.material.R
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.bean.db.getMaterialNameByCategoryId
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterDetailFragment
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.config.AppConfig
import target.ScaleImageViewTarget
import transformation.RoundedCornersConfig

open class StickerMaterialCenterDetailFragment : BaseMaterialCenterDetailFragment() {
    lateinit var materialPackageBean: MaterialPackageBean

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the argument is absent the field stays unset, and the first later read of it throws
        // UninitializedPropertyAccessException.
        arguments?.let {
            it.getSerializable("materialPackageBean")?.let {
                materialPackageBean = it as MaterialPackageBean
            }
        }
    }

    final override fun createContentView(): View {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.material_layout_material_center_detail_sticker, null)

        val firstMaterialBean = materialPackageBean.materialBeans?.firstOrNull()

        val ivScaleImage = contentView.requireViewById<SubsamplingScaleImageView>(R.id.scale_image_view)
        // 先显示占位图
        ivScaleImage.setImage(ImageSource.resource(AppConfig.settingsState.cornerResId))
        // With no first material, only the placeholder is shown; the name and count texts keep
        // whatever the layout defines.
        firstMaterialBean?.let {
            // An empty or null banner URL hides the banner view.
            if (TextUtils.isEmpty(it.banner)) {
                val ivBanner: View = contentView.requireViewById<AppCompatImageView>(R.id.iv_banner)
                ivBanner.visibility = View.GONE
            }

            val ivBanner = contentView.requireViewById<AppCompatImageView>(R.id.iv_banner)
            // The configured corner drawable sits as the background behind the image Glide loads
            // into the same view.
            ivBanner.setBackgroundResource(AppConfig.settingsState.cornerResId)

            // CenterCrop runs before rounding, so the corners are cut on the cropped bitmap; the
            // radius is the dp_7 dimension in pixels, truncated to Int.
            Glide.with(this)
                .load(it.banner)
                .transition(DrawableTransitionOptions.withCrossFade())
                .transform(
                    CenterCrop(),
                    RoundedCornersConfig(resources.getDimension(R.dimen.dp_7).toInt())
                )
                .into(contentView.requireViewById<ImageView>(R.id.iv_banner))

            val tvMaterialName = contentView.requireViewById<AppCompatTextView>(R.id.tv_material_name)
            tvMaterialName.text = materialPackageBean.themePackageDescription

            val tvMaterialNumber = contentView.requireViewById<TextView>(R.id.tv_material_count)
            // Example: 12 materials give "12 " followed by the name returned for the package's
            // category.
            tvMaterialNumber.text =
                materialPackageBean.materialBeans?.size.toString() + " " + materialPackageBean.getMaterialNameByCategoryId()

            // showIcon is used when it is non-empty; otherwise iconPath is used.
            var iconUrl: String? = ""
            if (!TextUtils.isEmpty(it.showIcon)) {
                iconUrl = it.showIcon
            } else {
                iconUrl = it.iconPath
            }

            // asFile makes Glide deliver a File instead of a decoded drawable, and that file goes
            // to ScaleImageViewTarget, which is built around the scalable view.
            Glide.with(this)
                .asFile()
                .load(iconUrl)
                .into(ScaleImageViewTarget(ivScaleImage))

        }

        return contentView
    }

    /**
     * The declared type is nullable, but reading it before onCreate has set the field throws.
     */
    final override val materialPackage: MaterialPackageBean?
        get() = materialPackageBean
}
