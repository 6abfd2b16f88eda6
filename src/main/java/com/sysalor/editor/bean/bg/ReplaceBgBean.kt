/*
 * Holds one replaceable background item: the material to apply, its icon, title, owning package,
 * and download and existence flags, plus StatusEntity's selection and corner state; every field
 * except itemType has a default.
 */
package com.sysalor.editor.bean.bg

import com.sysalor.common.bean.StatusEntity
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import java.io.Serializable

data class ReplaceBgBean(
    var materialLoadSealed: MaterialLoadSealed? = null,
    var iconMaterialLoadSealed: MaterialLoadSealed? = null,
    override var isSelect: Boolean = false,
    override var cornerType: CornerType = CornerType.NONE,
    var itemType: Int, //区别是 本地 还是服务器
    var title: String = "",
    var isDownloading: Boolean = false,
    var materialPackageBean: MaterialPackageBean? = null,
    var isExists: Boolean = false,
) : StatusEntity, Serializable {
    /**
     * itemType should be ITEM_LOCAL or ITEM_SERVICE; any Int is accepted.
     */
    companion object {
        const val ITEM_LOCAL = 1                //本地
        const val ITEM_SERVICE = 2              //服务器
    }
}
