/*
 * Waits 300 ms, then launches a rewarded ad through rewardedLauncher. The work is saved only when
 * the result shows the user is VIP or has earned the reward.
 */
package com.sysalor.editor.fragment.dynamicface

import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import kotlinx.coroutines.delay

internal suspend fun DynamicFaceFragment.requestRewarded() {
    delay(300)
    // If rewardedLauncher is null, no ad is launched, so onRewardedResult and save are not reached
    // from here.
    rewardedLauncher?.launch(
        AdServiceWrap.getVipFunConfigRewardedAdInfo(101150)
    ) { onRewardedResult(it) }
}

internal fun DynamicFaceFragment.onRewardedResult(
    rewardedResult: RewardedResultBean
) {
    // 观看广告奖励
    if (rewardedResult.isVip || rewardedResult.hasRewarded) {
        save()
    }
}
