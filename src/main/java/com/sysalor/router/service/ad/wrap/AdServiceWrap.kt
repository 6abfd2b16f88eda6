/*
 * Forwards ad and rewarded-ad calls to an AdService implementation found through AutoServiceUtil,
 * so callers need no direct dependency on it. When no implementation is loaded, getters return
 * locally built beans, the launcher is null and dialog calls do nothing. The rewarded-video entry
 * point goes through SubscriptionVipServiceWrap instead, and it picks its request code from
 * whether a launcher exists.
 */
package com.sysalor.router.service.ad.wrap

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.sysalor.router.bean.FunVipConfigBean
import com.sysalor.router.bean.rewarded.RewardedAdInfoBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.ad.AdService
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap

object AdServiceWrap {
    /**
     * Looked up once when the object is first accessed and may stay null, which is why each call
     * that uses it goes through a safe call.
     */
    private val adService = AutoServiceUtil.load(AdService::class.java)

    fun getFunVipConfig(): FunVipConfigBean = adService?.getFunVipConfig() ?: FunVipConfigBean()

    fun getMaterialRewardedAdInfoBean(type: Int): RewardedAdInfoBean =
        adService?.getMaterialRewardedAdInfoBean(type) ?: RewardedAdInfoBean("")

    fun getVipFunConfigRewardedAdInfo(type: Int): RewardedAdInfoBean =
        adService?.getVipFunConfigRewardedAdInfo(type) ?: RewardedAdInfoBean("")

    fun rewardedVideoTipsLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<RewardedAdInfoBean, RewardedResultBean>? =
        adService?.rewardedVideoTipsLauncher(caller)

    fun showFreePlanRewardDialog(
        manager: FragmentManager,
        source: String? = null,
        showCloseIcon: Boolean = true,
        showRewardAd: Boolean = false,
        rewardPoints: Int = 0,
        totalCoins: Int = 0,
        titleText: String = "",
        onShowRewardAdCallback: ((Boolean) -> Unit)? = null,
    ) {
        // The service's callback receives Any?, so the caller's Boolean callback is wrapped in a
        // lambda that casts the value; a null callback stays null.
        adService?.showFreePlanRewardDialog(manager, source, showCloseIcon, showRewardAd,rewardPoints, totalCoins, titleText, onShowRewardAdCallback?.let { callback -> { shown: Any? -> callback(shown as Boolean) } })
    }

    suspend fun showRemoveAdTipsSubVipDialogByConfig(fm: FragmentManager) {
        adService?.showRemoveAdTipsSubVipDialogByConfig(fm)
    }

    /**
     * Offers a user without VIP a VIP function of [fragment]: the subscription screen opens for a
     * result that comes back to the fragment's onActivityResult, under [requestCodeAfterRewarded]
     * when a rewarded ad can follow a return without VIP ([launcher] is set), else under
     * [requestCode].
     */
    fun showRewardedVideoActivityByResultCode(
        fragment: Fragment,
        launcher: BaseActivityResultLauncher<RewardedAdInfoBean, RewardedResultBean>?,
        requestCodeAfterRewarded: Int,
        requestCode: Int,
    ) {
        // Only the launcher's nullness is read here: with codes 101 and 100, a non-null launcher
        // sends 101 and a null one sends 100.
        SubscriptionVipServiceWrap.toVipActivityForResult(
            fragment,
            0,
            if (launcher != null) requestCodeAfterRewarded else requestCode
        )
    }
}
