/*
 * Derives display values and category checks from a package's categoryId by matching it against
 * MaterialCategory entries. The item type and grid span functions fall back on themePkgStyle when
 * no category case matches. A null categoryId also takes that fallback. The name function reads a
 * localized string through App.instance.
 */
package com.sysalor.material.bean.db

import com.prirara.retouch.App

import com.sysalor.material.R
import com.sysalor.material.util.MaterialCategory

/**
 * In the fallback, style 4 returns 6 and any other style returns 2. For example, the default style
 * 6 gives 2.
 */
fun MaterialPackageBean.getItemProvider(): Int {
    return when (categoryId) {
        MaterialCategory.Font.categoryid -> 13
        MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid,
        MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid,
        MaterialCategory.Graffiti.categoryid -> 15
        MaterialCategory.Tutorial_Video.categoryid -> 102
        else -> if (themePkgStyle != 4) 2 else 6
    }
}

/**
 * The fallback here pairs the values the other way round: style 4 spans 3, and any other style
 * spans 6.
 */
fun MaterialPackageBean.getItemSpanByCategoryId(): Int {
    return when (categoryId) {
        MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid -> 2
        MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid -> 2
        MaterialCategory.Graffiti.categoryid -> 2
        MaterialCategory.Font.categoryid -> 6

        MaterialCategory.Tutorial_Video.categoryid -> 3
        else -> if (themePkgStyle == 4) 3 else 6
    }
}

/**
 * App.instance must be set up before this runs. Both BIG_BACKGROUND and SMALL_BACKGROUND map to
 * the background string. Unlisted categories get the generic materials string.
 */
fun MaterialPackageBean.getMaterialNameByCategoryId(): String {
    return when (categoryId) {
        MaterialCategory.Filter.categoryid -> App.instance.getString(R.string.material_xx_filters)
        MaterialCategory.Sticker.categoryid -> App.instance.getString(R.string.material_xx_stickers)
        MaterialCategory.BIG_BACKGROUND.categoryid, MaterialCategory.SMALL_BACKGROUND.categoryid ->
            App.instance.getString(R.string.material_xx_background)
        else -> App.instance.getString(R.string.material_xx_materials)
    }
}

/**
 * Only Background, B3D_BACKGROUND and HD_BACKGROUND return true. This set differs from the
 * background categories named in getMaterialNameByCategoryId.
 */
fun MaterialPackageBean.isBackgroundMaterial(): Boolean {
    return when (categoryId) {
        MaterialCategory.Background.categoryid,
        MaterialCategory.B3D_BACKGROUND.categoryid,
        MaterialCategory.HD_BACKGROUND.categoryid -> true
        else -> false
    }
}

/**
 * Graffiti shares the item type and span of these two categories above, but it does not count as a
 * template here.
 */
fun MaterialPackageBean.isTemplateTextMaterial(): Boolean {
    return when (categoryId) {
        MaterialCategory.LABEL_TEXT_TEMPLATE.categoryid,
        MaterialCategory.INDIVIDUALITY_TEXT_TEMPLATE.categoryid -> true
        else -> false
    }
}
