/*
 * Implements the ad service with fixed local values and does no ad work of its own. The two
 * rewarded-ad info methods build beans from string resources and pass the caller's type through
 * unchanged. The VIP config is a default FunVipConfigBean. The launcher method returns null.
 */
package com.prirara.retouch.service.ad

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.FragmentManager
import com.sysalor.editor.EditorLib
import com.sysalor.router.bean.FunVipConfigBean
import com.sysalor.router.bean.rewarded.RewardedAdInfoBean
import com.sysalor.router.bean.rewarded.RewardedResultBean
import callbacks.BooleanCallback
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.ad.AdService
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.AppDataInfoManager

class AdServiceImpl : AdService {
    /**
     * The two display texts come from the app's own resources through App.getApp(). The type
     * argument becomes the bean's last field.
     */
    override fun getVipFunConfigRewardedAdInfo(type: Int): RewardedAdInfoBean {
        return RewardedAdInfoBean(
            "",
            "",
            App.getApp().getString(R.string.vip_lib_watch_one_ad_save_image),
            App.getApp().getString(R.string.watch_ad_save_image),
            type
        )
    }

    /**
     * Same bean shape as the VIP variant, but the texts come from EditorLib's context and resource
     * set. EditorLib must therefore have a context before this is called.
     */
    override fun getMaterialRewardedAdInfoBean(type: Int): RewardedAdInfoBean {
        return RewardedAdInfoBean(
            "",
            "",
            EditorLib.getContext().getString(com.sysalor.editor.R.string.a028),
            EditorLib.getContext().getString(com.sysalor.editor.R.string.a030),
            type
        )
    }

    override fun getFunVipConfig(): FunVipConfigBean {
        return FunVipConfigBean()
    }

    override suspend fun showRemoveAdTipsSubVipDialogByConfig(manager: FragmentManager) {
        val appData = AppDataInfoManager.instance.getTodayData()

    }

    /**
     * Always returns null, so callers of this nullable launcher must handle having no launcher.
     */
    override fun rewardedVideoTipsLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<RewardedAdInfoBean, RewardedResultBean>? {
        return null
    }

    override fun showFreePlanRewardDialog(
        manager: FragmentManager,
        source: String?,
        cancelable: Boolean,
        needDialog: Boolean,
        bgColor: Int,
        iconRes: Int,
        titleText: String,
        callback: BooleanCallback?
    ) {
    }
}
