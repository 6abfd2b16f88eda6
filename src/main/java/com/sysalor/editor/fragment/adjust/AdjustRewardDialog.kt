/*
 * Waits briefly, then opens a rewarded-ad prompt through the fragment's launcher. When the result
 * shows the user is VIP or has been rewarded, it passes the adjustment's HSL parameters to the
 * fragment's hslParams, shows the main menu and deselects adapter entry 2.
 */
package com.sysalor.editor.fragment.adjust

import com.sysalor.editor.R
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import kotlinx.coroutines.delay

internal suspend fun awaitRewardDialog(fragment: AdjustFragment) {
    delay(300)
    // Without a launcher, no prompt is shown and no result is applied.
    fragment.rewardLauncher?.let { launcher ->
        val rewardedAdInfo = AdServiceWrap.getVipFunConfigRewardedAdInfo(10060)
        rewardedAdInfo.message = fragment.getString(R.string.vip_lib_watch_one_ad_save_image)
        rewardedAdInfo.tips = ""
        launcher.launch(rewardedAdInfo) { bean: RewardedResultBean ->
            applyRewardResult(fragment, bean)
        }
    }
}

internal fun applyRewardResult(fragment: AdjustFragment, bean: RewardedResultBean) {
    if (bean.isVip || bean.hasRewarded) {
        fragment.hslParams?.set(fragment.adjustParams?.hslParams)
        fragment.showMainMenu()
        fragment.adjustFunAdapter?.unSelect(2)
    }
}
