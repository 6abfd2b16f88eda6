/*
 * Declares ad and VIP operations: it supplies the VIP feature config, builds rewarded-ad request
 * beans from an int config, shows dialogs on a FragmentManager and creates a launcher from
 * RewardedAdInfoBean to RewardedResultBean.
 */
package com.sysalor.router.service.ad

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager
import callbacks.BooleanCallback
import com.sysalor.router.bean.FunVipConfigBean
import com.sysalor.router.bean.rewarded.RewardedAdInfoBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import com.sysalor.router.launcher.BaseActivityResultLauncher

interface AdService {

    fun getFunVipConfig(): FunVipConfigBean

    fun getMaterialRewardedAdInfoBean(config: Int): RewardedAdInfoBean

    /**
     * Nullable, so callers must handle the case where no launcher is returned.
     * BaseActivityResultLauncher registers when it is built, so callers should call this early in
     * the caller's lifecycle.
     */
    fun rewardedVideoTipsLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<RewardedAdInfoBean, RewardedResultBean>?

    suspend fun showRemoveAdTipsSubVipDialogByConfig(activity: FragmentManager)

    fun getVipFunConfigRewardedAdInfo(config: Int): RewardedAdInfoBean

    /**
     * Every parameter except activity has a default, so callers may pass only the FragmentManager.
     */
    fun showFreePlanRewardDialog(
        activity: FragmentManager,
        title: String? = null,
        cancelable: Boolean = true,
        countFree: Boolean = false,
        freeCount: Int = 0,
        freeTimes: Int = 0,
        tips: String = "",
        listener: BooleanCallback? = null
    )
}
