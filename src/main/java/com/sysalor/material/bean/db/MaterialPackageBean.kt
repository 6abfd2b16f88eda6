/*
 * Describes one material package that groups MaterialDbBean items. It acts as a multi-type list
 * entry through itemType and carries download and selection flags.
 */
package com.sysalor.material.bean.db

import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider

import java.io.Serializable

class MaterialPackageBean : Serializable, ItemTypeProvider, Cloneable {
    var addTime = 0L
    var themeId: String = ""
    var themePackageId: String = ""
    var categoryId: Int? = null
    var themeImage: String? = null
    var themePackageTitle: String? = null
    var themePackageMainPic: String? = null
    var themePkgStyle: Int = 6
    var themePackageDescription: String? = null
    var materialBeans: MutableList<MaterialDbBean>? = null
    var isDownload = false //标记素材是否下载

    override var itemType: Int = 0

    var adLock = 0

    var isSelect = false //标记素材是否被选中

    /**
     * super.clone() makes a shallow copy, so the copy and the source share the same materialBeans
     * list.
     */
    public override fun clone(): MaterialPackageBean {
        return super.clone() as MaterialPackageBean
    }
}
