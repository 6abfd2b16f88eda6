/*
 * Shows a rewarded-ad prompt after a short pause, then handles the result by removing the
 * watermark layer and saving the image. A rewarded result also marks the activity as processing
 * and may update the reward free date on the IO dispatcher.
 */
package com.sysalor.editor.activity

import android.text.TextUtils
import com.sysalor.editor.R
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.service.ad.wrap.AdServiceWrap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.showRewardDialog(activity: ReplaceBgActivity) {
    delay(300L)
    val rewardedVideoLauncher = activity.rewardedVideoLauncher
    // Nothing is shown when the activity has no launcher; the ad info is built from
    // rpBgMaterialClickPos.
    if (rewardedVideoLauncher != null) {
        val materialRewardWrap = AdServiceWrap.getMaterialRewardedAdInfoBean(activity.rpBgMaterialClickPos)
        materialRewardWrap.message = activity.getString(R.string.vip_lib_watch_one_ad_save_image)
        // The receiver scope is passed on, so the IO update in onRewardResult is launched in the
        // same scope as this call.
        rewardedVideoLauncher.launch(materialRewardWrap) { onRewardResult(activity, this, it) }
    }
}

internal fun CoroutineScope.onRewardResult(
    activity: ReplaceBgActivity,
    scope: CoroutineScope,
    result: RewardedResultBean
) {
    if (result.isVip) {
        activity.removeWatermarkLayer()
        activity.save()
    }

    if (result.hasRewarded) {
        activity.isProcessing = true
        activity.removeWatermarkLayer()
        // The date update runs only when themeId is non-null and non-empty, and save does not wait
        // for it.
        if (!TextUtils.isEmpty(activity.themeId)) {
            scope.launch(Dispatchers.IO) {
                activity.updateRewardFreeDate()
            }
        }
        activity.save()
    }
}
