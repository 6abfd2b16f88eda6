package com.sysalor.router.service.ad.wrap

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager

import com.sysalor.router.bean.FunVipConfigBean
import com.sysalor.router.bean.rewarded.RewardedAdInfoBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.ad.AdService

object AdServiceWrap {
    /**
     * Null when no AdService implementation is registered. Every member below then falls back to a
     * default or does nothing.
     */
    private val adService = AutoServiceUtil.load(AdService::class.java)

    /**
     * Without a service, callers get a default-constructed config rather than null.
     */
    fun getFunVipConfig(): FunVipConfigBean = adService?.getFunVipConfig() ?: FunVipConfigBean()

    /**
     * Falls back to a bean built with an empty string when no service exists.
     */
    fun getMaterialRewardedAdInfoBean(type: Int): RewardedAdInfoBean =
        adService?.getMaterialRewardedAdInfoBean(type) ?: RewardedAdInfoBean("")

    fun getVipFunConfigRewardedAdInfo(type: Int): RewardedAdInfoBean =
        adService?.getVipFunConfigRewardedAdInfo(type) ?: RewardedAdInfoBean("")

    /**
     * Returns null without a service, so callers must handle a missing launcher.
     */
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
        adService?.showFreePlanRewardDialog(manager, source, showCloseIcon, showRewardAd,rewardPoints, totalCoins, titleText, onShowRewardAdCallback?.let { callback -> { shown: Any? -> callback(shown as Boolean) } })
    }

    /**
     * Suspends only inside the service. Without one it returns at once.
     */
    suspend fun showRemoveAdTipsSubVipDialogByConfig(fm: FragmentManager) {
        adService?.showRemoveAdTipsSubVipDialogByConfig(fm)
    }
}
