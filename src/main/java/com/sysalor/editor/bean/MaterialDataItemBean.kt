/*
 * Adapts an optional material package into a list row that reports its item type and a group name,
 * which is the package's theme description or empty when none is set.
 */
package com.sysalor.editor.bean

import com.sysalor.common.interfaces.QuickArtGroupName
import com.sysalor.material.bean.db.MaterialPackageBean
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

data class MaterialDataItemBean(
    override val itemType: Int,
    var materialPackageBean: MaterialPackageBean? = null,
    var isDownloading: Boolean
) : Serializable, ItemTypeProvider, QuickArtGroupName {

    override fun groupName(): String {
        return materialPackageBean?.themePackageDescription ?: ""
    }

    companion object {
        /**
         * Makes a type-1 row with no package, so its group name is empty.
         */
        fun LineItem(): MaterialDataItemBean {
            return MaterialDataItemBean(1, null, false)
        }
    }
}
