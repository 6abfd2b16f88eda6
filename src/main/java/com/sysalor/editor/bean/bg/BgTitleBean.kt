/*
 * Holds one background category entry: title, VIP flag, theme package, icon, and the selection and
 * corner state StatusEntity requires.
 */
package com.sysalor.editor.bean.bg

import com.sysalor.common.bean.StatusEntity
import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import java.io.Serializable

data class BgTitleBean(
    var title: String,
    var isVipFun: Boolean = false,
    var themePackageId: String = "",
    var icon: MaterialLoadSealed? = null,
    override var isSelect: Boolean = false,
    override var cornerType: CornerType = CornerType.NONE,
    var bgType: Int, //bg 类型，1-本地 2-联网搜索 3-服务器素材
) : StatusEntity, Serializable {
    /**
     * bgType has no default, so callers must pass one of these codes; any Int is accepted.
     */
    companion object {
        const val BG_TYPE_LOCAL = 1
        const val BG_TYPE_ONLINE_SEARCH = 2
        const val BG_TYPE_SERVICE_MATERIAL = 3
    }
}
