/*
 * Shows the VIP propaganda page by placing VipPropagandaSubFragment with the click position taken
 * from the intent. On back, non-VIP users may first be offered a free trial through vipLauncher.
 * Success leads to onPaySuccess, and anything else leads to finishToHome.
 */
package com.prirara.retouch.ui.activity.vip

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.StatusBarUtil
import com.prirara.retouch.R
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.fragment.vip.propaganda.VipPropagandaSubFragment
import app.util.AppHelpers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VipPropagandaActivity : BaseVipActivity() {

    override fun onPaySuccess() {
        lifecycleScope.launch {
            // After 200 ms it goes back through the overridden onBackPressed, so the double-click
            // guard and the VIP check run again.
            delay(200)
            setResult(Activity.RESULT_OK)
            onBackPressed()
        }
    }

    override fun getAnalyticsPageId() = R.string.anal_propaganda

    override fun onPayFailed() {
    }

    override fun onPayCanceled() {
    }

    private fun finishToHome() {
        // Click position 10174 starts HomeActivity and finishes, while any other source hands
        // RESULT_OK back to the caller.
        if (analyticsSource == 10174) {
            startActivity(Intent(this@VipPropagandaActivity, HomeActivity::class.java))
            finish()
        } else {
            setResult(Activity.RESULT_OK)
            // Calls super so the free-trial offer in the overridden onBackPressed is not shown
            // again.
            super.onBackPressed()
        }
    }

    override fun onBackPressed() {
        if (ClickUtil.isFastDoubleClick()) return
        lifecycleScope.launch {
            // The trial is offered only to non-VIP users when the view model allows it, and the
            // offer is counted before it launches.
            if (!AppHelpers.getApp().isVipUser() && viewModel.showFreeTrial()) {
                viewModel.recordFreeTrialCount()
                vipLauncher.launch("", {
                    if (it == true) onPaySuccess() else finishToHome()
                })
            } else {
                finishToHome()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        try {
            // Pads the first child of the content view; any exception is only printed.
            ViewCompat.setOnApplyWindowInsetsListener(window.decorView, NavigationBarPaddingListener(findViewById<ViewGroup>(android.R.id.content).getChildAt(0), 1))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the value is already set when the base class's onCreate
        // runs.
        analyticsSource = intent.getIntExtra("intent_click_position", 0)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_vip_propaganda)
        StatusBarUtil.setLightMode(this)
        supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(R.anim.anim_alpha_in, R.anim.anim_alpha_out, 0, 0)
            replace(R.id.fcv_fragment, VipPropagandaSubFragment().apply {
                arguments = bundleOf("intent_click_position" to analyticsSource)
            })
        }
    }

}
