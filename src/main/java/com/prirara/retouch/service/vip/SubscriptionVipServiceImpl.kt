/*
 * Implements SubscriptionVipService, giving other modules one place to read and spend AI free
 * uses, refresh VIP state and open the subscription screens. The AI methods go through
 * AiPlanRepository, while updateVipInfo asks GoogleBilling in the background and writes the answer
 * into App. Three screens can each be opened from an Activity or a Fragment with the click
 * position in the intent: the main subscription, promotion and propaganda activities. Each screen
 * can also be reached through a launcher built on an ActivityResultCaller.
 */
package com.prirara.retouch.service.vip

import android.app.Activity
import android.content.Intent

import androidx.activity.result.ActivityResultCaller
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.sysalor.editor.api.Constants
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.sysalor.router.service.vip.SubscriptionVipService
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.repositorys.plan.ai.consumeFreeTimes
import com.prirara.retouch.repositorys.plan.ai.getAiPlan
import com.prirara.retouch.ui.activity.vip.VipMainSubscriptionActivity
import com.prirara.retouch.ui.activity.vip.VipPromotionActivity
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.prirara.retouch.ui.dialog.SubscribeGuideDialog
import com.prirara.retouch.launcher.DefaultActivityResultLauncher

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscriptionVipServiceImpl : SubscriptionVipService {

    /**
     * Runs on the IO dispatcher; when no AI plan is stored, the count falls back to 0.
     */
    override suspend fun getAiFreeTimes() = withContext(Dispatchers.IO) {
        AiPlanRepository.instance.getAiPlan()?.availableTimes() ?: 0
    }

    /**
     * Unlike getAiFreeTimes, this does not switch to Dispatchers.IO and runs in the caller's
     * coroutine context.
     */
    override suspend fun consumeAiFreeTimes() {
        AiPlanRepository.instance.consumeFreeTimes()
    }

    override fun updateVipInfo() {
        // The method returns before the billing query finishes, so callers see the new state only
        // after the coroutine has written it to App.
        GlobalScope.launch {
            val vip = GoogleBilling.queryVip()
            // 测试开关开启时不更新 VIP 状态
            if (!Constants.vipTestSwitch) {
                // When vipTestSwitch is on, the queried value is dropped and App keeps whatever
                // VIP flag it already had.
                App.instance.setVip(vip)
            }
        }
    }

    override fun toVipActivity(activity: Activity, position: Int, requestCode: Int) {
        val intent = Intent(activity, VipMainSubscriptionActivity::class.java)
        // All six to... methods put the click position under this same key, whichever of the three
        // activities they open.
        intent.putExtra("intent_click_position", position)
        // The result comes back to this activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode)
    }

    override fun toVipActivityForResult(
        fragment: Fragment,
        position: Int,
        requestCode: Int
    ) {
        val intent = Intent(fragment.context, VipMainSubscriptionActivity::class.java)
        intent.putExtra("intent_click_position", position)
        // Starting from the fragment routes the result to the fragment's own onActivityResult
        // rather than to its host activity's.
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun toVipPromotionActivity(activity: Activity, position: Int, requestCode: Int) {
        val intent = Intent(activity, VipPromotionActivity::class.java)
        intent.putExtra("intent_click_position", position)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun toVipPromotionActivityForResult(
        fragment: Fragment,
        position: Int,
        requestCode: Int
    ) {
        val intent = Intent(fragment.context, VipPromotionActivity::class.java)
        intent.putExtra("intent_click_position", position)
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun toVipPropagandaActivity(activity: Activity, position: Int, requestCode: Int) {
        val intent = Intent(activity, VipPropagandaActivity::class.java)
        intent.putExtra("intent_click_position", position)
        activity.startActivityForResult(intent, requestCode)
    }

    override fun toVipPropagandaActivityForResult(fragment: Fragment, position: Int, requestCode: Int) {
        val intent = Intent(fragment.context, VipPropagandaActivity::class.java)
        intent.putExtra("intent_click_position", position)
        fragment.startActivityForResult(intent, requestCode)
    }

    override fun mainSubVipLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Boolean> {
        // Each call builds a new launcher bound to the given caller and one target activity class;
        // the Boolean output type is fixed by the interface signature.
        return DefaultActivityResultLauncher(caller, VipMainSubscriptionActivity::class.java)
    }

    override fun promotionSubVipLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Boolean> {
        return DefaultActivityResultLauncher(caller, VipPromotionActivity::class.java)
    }

    override fun propagandaSubVipLauncher(caller: ActivityResultCaller): BaseActivityResultLauncher<Intent, Boolean> {
        return DefaultActivityResultLauncher(caller, VipPropagandaActivity::class.java)
    }

    override fun showVipGuide(fragmentManager: FragmentManager, callback: (() -> Unit)?) {
        // A dialog already added under "vip-guide" is reused instead of creating a second one.
        var subscribeGuideDialog: SubscribeGuideDialog? = fragmentManager.findFragmentByTag("vip-guide") as? SubscribeGuideDialog
        if (subscribeGuideDialog == null) {
            subscribeGuideDialog = SubscribeGuideDialog()
            // The callback is attached only to a freshly created dialog; when an existing one is
            // reused, the callback passed in this call is not set on it.
            subscribeGuideDialog.onDismissCallback = callback
        }
        subscribeGuideDialog.show(fragmentManager, "vip-guide")
    }
}
