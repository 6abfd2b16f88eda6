/*
 * Exposes subscription screens, result launchers and an AI free-use counter through one object,
 * forwarding each call to a SubscriptionVipService loaded once through AutoServiceUtil. Launch
 * methods come in Activity and Fragment forms for the plain, propaganda and promotion screens,
 * each passing requestCode and source through unchanged. The launcher getters return null when no
 * service is loaded, so callers must handle a missing launcher. In that case the free-count getter
 * returns 0 and the remaining calls do nothing.
 */
package com.sysalor.router.service.vip.wrap

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.vip.SubscriptionVipService

object SubscriptionVipServiceWrap {
    private val service = AutoServiceUtil.load(SubscriptionVipService::class.java)

    fun toVipActivityForResult(fragment: Fragment, requestCode: Int, source: Int) {
        service?.toVipActivityForResult(fragment, requestCode, source)
    }

    fun toVipActivity(activity: Activity, requestCode: Int, source: Int) {
        service?.toVipActivity(activity, requestCode, source)
    }

    /**
     * callBack may be null and is handed to the service unchanged; with no service it is never
     * called.
     */
    fun showVipGuide(fragment: FragmentManager, callBack: (() -> Unit)?) {
        service?.showVipGuide(fragment, callBack)
    }

    fun mainSubVipLauncherByIntent(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Boolean>? =
        service?.mainSubVipLauncher(caller)

    fun propagandaSubVipLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Boolean>? =
        service?.propagandaSubVipLauncher(caller)

    fun updateVipInfo() {
        service?.updateVipInfo()
    }

    /**
     * Returns 0 when no service is loaded, so callers see no free uses left; it must be called
     * from a coroutine.
     */
    suspend fun getAiFreeTimes() = service?.getAiFreeTimes() ?: 0

    /**
     * With no service nothing is consumed, and getAiFreeTimes keeps reporting 0.
     */
    suspend fun consumeAiFreeTimes() {
        service?.consumeAiFreeTimes()
    }

    fun toVipPropagandaActivityForResult(fragment: Fragment, requestCode: Int, source: Int) {
        service?.toVipPropagandaActivityForResult(fragment, requestCode, source)
    }

    fun toVipPropagandaActivity(activity: Activity, requestCode: Int, source: Int) {
        service?.toVipPropagandaActivity(activity, requestCode, source)
    }

    fun promotionSubVipLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Boolean>? =
        service?.promotionSubVipLauncher(caller)

    fun toVipPromotionActivity(activity: Activity, requestCode: Int, source: Int) {
        service?.toVipPromotionActivity(activity, requestCode, source)
    }

    fun toVipPromotionActivityForResult(fragment: Fragment, requestCode: Int, source: Int) {
        service?.toVipPromotionActivityForResult(fragment, requestCode, source)
    }
}
