/*
 * Bundles a material's category, theme, package and bound-material ids with a picked icon and an
 * auto-select flag, serializable so it travels as one object.
 */
package com.sysalor.router.bean.material

import java.io.Serializable

data class EditorMaterialJumpData(
    var categoryId: Int,    //使用场景，分类id
    var themeId: String,    //资源id
    var themePackageId: String,     //资源包id
    var materialDbBeanId: String,    //如果有绑定素材就用绑定素材的id，没有用当前的资源id（如filter)
    var pic: String = "",  //记录选择后返回的的素材图标

    var needSelect: Boolean = false,    //是否是从某一处点进去的，是则自动选中
) : Serializable {
    companion object {
        const val MATERIAL_RESULT_DATA = "material_result_data"
    }
}
