/*
 * Describes one row of a filter picker list: itemType chooses the row kind among the five ITEM_
 * constants, and materialDbBean supplies the row's name, icon and styling. The companion factories
 * build the fixed rows: a separator, a "more" entry pointing at the material center and an
 * unfiltered original entry, each with value 100.
 */
package com.sysalor.editor.bean

import android.content.Context
import android.graphics.Bitmap
import com.sysalor.editor.R
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialDbBean
import com.chad.library.adapter.base.entity.MultiItemEntity
import java.io.Serializable

data class FilterItemBean(
    override val itemType: Int,
    var materialDbBean: MaterialDbBean?,
    var value: Int,
    var themeId: String = "",
    var themePackageDescription: String? = "",
    var filterIcon: Bitmap? = null,
) : MultiItemEntity, Serializable {

    /**
     * Rows built this way have no material and a value of 100; the separator row is built this
     * way.
     */
    constructor(itemType: Int) : this(itemType, null, 100)

    /** Set by FilterViewModel.getDownloadFilter when the material's lock type is an ad lock. */
    var isAd: Boolean = false

    /** Whether the material has been unlocked; getDownloadFilter treats an unlocked item as an ad item. */
    var isUnlock: Boolean = false

    companion object {
        const val ITEM_LINE = 1
        const val ITEM_FILTER = 2
        const val ITEM_MATERIAL_CENTER = 3
        const val ITEM_ASSETS_FILTER = 4
        const val ITEM_MATERIAL_NONE = 5

        /**
         * Takes its icon from a bundled drawable rather than a download, and fixes the id to
         * "material_center".
         */
        fun filterListItemBean(context: Context): FilterItemBean {
            val materialDbBean = MaterialDbBean().apply {
                themeName = context.getString(R.string.e_more)
                materialLoadSealed = MaterialLoadSealed.ResMaterial(R.drawable.e_material_shop)
                titleBgColor = context.getString(R.string.e_app_accent_color)
                cornerType = CornerType.ALL
                id = "material_center"
                pic = "filter"
            }
            return FilterItemBean(ITEM_MATERIAL_CENTER, materialDbBean, 100)
        }

        fun lineItem(): FilterItemBean {
            return FilterItemBean(ITEM_LINE)
        }

        /**
         * Starts with isSelect true and a white title background, and unlike the material center
         * row it sets no id.
         */
        fun noneFilterListItemBean(context: Context): FilterItemBean {
            val materialDbBean = MaterialDbBean().apply {
                themeName = context.getString(R.string.e_f8)
                materialLoadSealed =
                    MaterialLoadSealed.ResMaterial(R.drawable.e_filter_original_y)
                titleBgColor = "#FFFFFF"
                cornerType = CornerType.ALL
                isSelect = true
            }
            return FilterItemBean(ITEM_MATERIAL_NONE, materialDbBean, 100)
        }
    }
}
