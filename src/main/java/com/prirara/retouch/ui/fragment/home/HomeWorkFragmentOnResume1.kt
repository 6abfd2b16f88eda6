/*
 * May launch the VIP promotion, then uploads any recorded local free-plan image use.
 */
package com.prirara.retouch.ui.fragment.home

import com.sysalor.common.util.SPUtil
import com.prirara.retouch.App

suspend fun HomeWorkFragment.onResume1() {
    // The start count is set in onPause1, and the preference counts as false when it is unset.
    if (draftViewModel.showVipPromotion()
        && App.instance.startCount == 1
        && !SPUtil.getSP("oneTime_Incentive_Unavailable", false)
    ) {
        vipPromotionLauncher.launch("")
    }
    if (freePlanViewModel.hasLocalImgUseRecording()) {
        freePlanViewModel.uploadFreePlanRecord()
    }
}
