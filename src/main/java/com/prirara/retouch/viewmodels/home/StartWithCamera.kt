/*
 * Decides whether the app should open straight into the camera from a stored preference, gated by
 * membership or remaining free quota.
 */
package com.prirara.retouch.viewmodels.home

import com.sysalor.common.util.SPUtil
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository

/**
 * 打开程序直接进入相机
 */
suspend fun HomeProjectDraftViewModel.startWithCamera(): Boolean {
    var result = false
    try {
        val flag = SPUtil.getSP("sp_start_with_camera", false)
        if (App.getApp().isVipUser()) {
            result = flag
            return result
        }
        //非会员且免费次数已经用完，则不走打开即进入相机流程
        val freeInfo = FreePlanRepository.instance.getFreePlan()
        if (freeInfo != null) {
            // VIP users returned above, so this is effectively the flag and remaining free quota;
            // a null plan keeps false.
            result = flag && (App.getApp().isVipUser() || freeInfo.availableStatus()  // 免费额度没用完
                    )
        }
        return result
    } catch (e: Exception) {
    }
    return result
}
