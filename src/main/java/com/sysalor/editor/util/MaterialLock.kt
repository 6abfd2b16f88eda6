package com.sysalor.editor.util

import com.sysalor.material.bean.db.MaterialPackageBean
import com.sysalor.router.service.ump.wrap.UMPServiceWrap

/**
 * Decides how a material package unlocks, as MaterialDbBean.showVipByAdLock does: adLock 1 asks
 * for VIP when the consent is given and for a rewarded ad otherwise, 2 always asks for VIP, and any
 * other value is free.
 */
fun checkMaterialLock(
    packageBean: MaterialPackageBean,
    free: () -> Unit,
    showRewarded: () -> Unit,
    showVip: () -> Unit
) {
    when (packageBean.adLock) {
        1 -> if (UMPServiceWrap.isAgree()) showVip() else showRewarded()
        2 -> showVip()
        else -> free()
    }
}
