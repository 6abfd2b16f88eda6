/*
 * Describes one entry in a material list as a data class that is both a multi-type adapter item
 * and a grouped entry. Its view type comes from the type field, and its group is named by
 * themePackageDescriptionName. Being Serializable, it can be stored in a Bundle or Intent.
 */
package com.sysalor.editor.bean

import android.graphics.Color
import com.sysalor.editor.interfaces.IGroupName
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class IMaterialBean(
    var adLock: Int = 0,
    var themeDescriptionName: String = "",
    var themePackageDescriptionName: String = "",
    var iconMaterialLoadSealed: MaterialLoadSealed? = null,
    var picMaterialLoadSealed: MaterialLoadSealed? = null,
    var fgMaterialLoadSealed: MaterialLoadSealed? = null,
    var isDownloading: Boolean = false,
    var isExists: Boolean = false,
    var type: Int = ITEM_LINE,
    var cornerType: CornerType = CornerType.NONE,
    var select: Boolean = false,
    var titleBgColor: Int = Color.WHITE,
    var id: String = "",
    var themeId: String = "",
    var categoryId: Int = 0,
    var themeTitle: String = ""
) : ItemTypeProvider, Serializable, IGroupName {

    /**
     * The value of type is returned as is, so 1, 2 or 3 picks the row's view type.
     */
    override val itemType: Int get() {
        return type
    }

    companion object {
        const val ITEM_LINE = 1

        const val ITEM_MATERIAL = 2

        const val ITEM_SOURCE = 3

        /**
         * Builds a separator entry whose fields other than type keep their defaults.
         */
        fun LineItem(): IMaterialBean = IMaterialBean(type = ITEM_LINE)
    }

    override fun groupName(): String = themePackageDescriptionName

    // An adLock value of 10 marks a VIP-only material
    fun isVipMaterial() = adLock == 10
}
