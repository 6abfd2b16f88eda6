/*
 * Loads the chosen background's bitmaps and sends them to the replace-background listener with the
 * VIP, picture and ad-lock details of the package's first material.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.editor.bean.ReplaceBgData
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.material.materialIsFree

internal suspend fun ServiceBgFragment.setBitmap(bean: BgBean) {
    val bitmapPair = dataViewModel?.getBitmap(bean) ?: return
    val materialBean = bean.materialPackageBean?.let {
        it.materialBeans?.get(0)
    }
    // Nothing is sent if the bitmap pair or its first bitmap is missing; with no material, the
    // item counts as not VIP.
    replaceBgListener?.invoke(
        ReplaceBgData(
            bitmapPair.first ?: return,
            bitmapPair.second,
            isVipMaterial = materialBean != null && !materialBean.materialIsFree(),
            useFusion = true,
            themeId = bean.materialPackageBean?.themeId ?: "",
            pic = materialBean?.pic ?: "",
            adLockType = materialBean?.adLock ?: 0
        )
    )
}
