/*
 * A serializable list row that pairs a material package with its download flag and reports a group
 * name taken from the package's theme description. A companion factory builds the blank separator
 * row.
 */
package com.sysalor.editor.bean.material

import com.sysalor.editor.interfaces.IGroupName
import com.sysalor.material.bean.db.MaterialPackageBean

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

import java.io.Serializable

/**
 * @param materialPackageBean 素材包对象
 * @param isDownloading 是否正在下载中
 */
data class MaterialItemBean(
    override val itemType: Int,
    var materialPackageBean: MaterialPackageBean? = null,
    var isDownloading: Boolean,
) : Serializable, ItemTypeProvider, IGroupName {
    /**
     * Returns themePackageDescription, falling back to an empty string when either the package or
     * that description is null.
     */
    override fun groupName(): String {
        materialPackageBean?.also {
            return it.themePackageDescription ?: ""
        }
        return ""
    }

    companion object {
        /**
         * 空格布局
         */
        fun LineItem(): MaterialItemBean {
            return MaterialItemBean(
                itemType = BaseMaterial.MATERIAL_ITEM_LINE,
                materialPackageBean = null,
                isDownloading = false
            )
        }
    }
}
