/*
 * Shows a font package's detail: onCreate reads the package from the fragment arguments,
 * createContentView inflates the font layout and loads the first material's icon into it with
 * Glide, and the same package is exposed through the inherited materialPackage property.
 */
package com.sysalor.material.ui.fragment.material.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.sysalor.material.R
import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.material.ui.fragment.material.base.BaseMaterialCenterDetailFragment

class FontDetailFragment : BaseMaterialCenterDetailFragment() {
    lateinit var materialPackageBean: MaterialPackageBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a MaterialPackageBean under the key materialPackageBean; a
        // missing entry makes this cast throw, because the target type is non-null.
        materialPackageBean = arguments?.getSerializable("materialPackageBean") as MaterialPackageBean
    }

    override fun createContentView(): View {
        val root = LayoutInflater.from(context).inflate(R.layout.material_font_detail, null)
        val ivIcon = root.requireViewById<AppCompatImageView>(R.id.iv_icon)
        // A null or empty material list leaves the icon unset.
        val fontBean = materialPackageBean.materialBeans?.firstOrNull()
        fontBean?.let{
            Glide.with(this)
                .load(it.showIcon)
                .into(ivIcon)
        }

        return root
    }

    override val materialPackage: MaterialPackageBean
        get() = materialPackageBean
}
