package com.prirara.retouch.bean

import com.sysalor.material.bean.CornerType
import com.sysalor.material.bean.MaterialLoadSealed
import com.sysalor.material.bean.db.MaterialPackageBean
import com.chad.library.adapter.base.entity.MultiItemEntity as ItemTypeProvider
import java.io.Serializable

/**
 * Serializable, so every property type must also be Serializable for this object to be written
 * out.
 */
open class BaseMaterial(
    override val itemType: Int = 2,
    open var materialPackageBean: MaterialPackageBean? = null,
    open var materialLoadSealed: MaterialLoadSealed? = null,
    open val iconMaterialLoadSealed: MaterialLoadSealed? = null,
    open var cornerType: CornerType = CornerType.NONE,
    open var isSelected: Boolean = false,
    open var exist: Boolean = false,
    open var isDownloading: Boolean = false,
    open var progress: Int = 0
) : Serializable,
    ItemTypeProvider {

    // adLock 1 or 2 on the first material marks a VIP package
    fun isVipMaterial(): Boolean {
        // Only the first material is checked, and an empty materialBeans list gives false.
        // A null package or list gives false.
        return materialPackageBean?.materialBeans?.firstOrNull()?.adLock == 1
                || materialPackageBean?.materialBeans?.firstOrNull()?.adLock == 2
    }
}
