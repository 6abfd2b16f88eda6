/*
 * Shows the launch splash screen, then after a short delay opens HomeActivity or simply closes
 * when started with the "only_show" extra. On a normal launch it also reports analytics events and
 * the device id. In parallel, a free-plan check may show a one-time toast. The launch intent is
 * copied into DeepLinkUtil and HomeActivity.pushExtras so later screens can read it. initData
 * awaits SplashViewModel.init and then picks the push path or the normal path, and both end in
 * goHome.
 */
package com.prirara.retouch.ui.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.util.SPUtil
import com.sysalor.common.util.ThreadPoolUtil
import com.sysalor.common.util.ToastUtil
import com.google.firebase.analytics.FirebaseAnalytics
import com.prirara.retouch.R
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.prirara.retouch.ui.base.BaseActivity
import com.prirara.retouch.util.DeviceUuidTask
import com.prirara.retouch.util.deeplink.DeepLinkUtil
import com.prirara.retouch.viewmodels.plan.free.FreePlanViewModel
import com.prirara.retouch.viewmodels.splash.SplashViewModel
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import app.retouch.contract.ActivityIntentContract
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {

    private val splashViewModel by viewModels<SplashViewModel>()
    private val freePlanViewModel by viewModels<FreePlanViewModel>()
    /**
     * Set from the "only_show" extra in onCreate; when true, analytics are skipped and goHome
     * finishes without starting HomeActivity.
     */
    internal var onlyShow = false
    /**
     * Milliseconds the splash stays up before navigation on the initData path.
     */
    private val delayTime = 2000L

    init {
        // Registered in the initializer because the Activity Result API requires registration
        // before the activity reaches STARTED; ActivityListener receives the result.
        registerForActivityResult(
            ActivityIntentContract(1).apply {
                targetActivity = VipPropagandaActivity::class.java
            },
            ActivityListener(this)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library picks its implementation by API level, and its theme is
        // applied before super.onCreate so it is in place before any views are created.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState)
        splashScreen.setKeepOnScreenCondition(com.google.firebase.messaging.AppCallbacks<Any?>(13))

        // Read before any coroutine is launched, so initData and goHome see the final value.
        onlyShow = intent.getBooleanExtra("only_show", false)

        if (!onlyShow) {
            // DeviceUuidTask runs on the pool; its callback sets the Firebase user id to the value
            // it gets and then requests the app instance id.
            ThreadPoolUtil.execute(DeviceUuidTask {
                FirebaseAnalytics.getInstance(applicationContext).setUserId(it)
                FirebaseAnalytics.getInstance(applicationContext).getAppInstanceId()
                    .addOnCompleteListener(com.google.firebase.messaging.AppCallbacks(14))
            })

            EnjoyStaInternal.getInstance().eventReportActiveDevice()
            EnjoyStaInternal.getInstance().eventReportNormal("app_open")
        }
        // The notify check and status update run on IO; the toast shows only when the check
        // returns false.
        lifecycleScope.launch {
            val excitationHasNotifyUsers = withContext(Dispatchers.IO) {
                freePlanViewModel.excitationHasNotifyUsers()
            }
            if (!excitationHasNotifyUsers) {
                ToastUtil.longTop(R.string.a254)
                withContext(Dispatchers.IO) {
                    freePlanViewModel.updateNotifyStatus()
                }
            }
        }

        // A separate coroutine, so navigation does not wait for the notify check above.
        lifecycleScope.launch {
            initData()
        }

        val intent = intent
        // Stores a copy of the launch intent rather than the activity's own instance.
        DeepLinkUtil.deepLinkIntent = Intent(intent)

        // 缓存HomeActivity页面需要的push数据
        HomeActivity.pushExtras = intent?.extras
    }

    private suspend fun initData() {
        try {
            // Any throwable from here on is only printed, so no goHome is launched and the splash
            // stays open.
            splashViewModel.init()
            val extras = intent?.extras
            if (extras != null) {
                val clickValue = extras.getString("clickValue")
                // A non-empty clickValue takes the push path: isVip is skipped and HomeActivity
                // gets "intent_is_handle_push" = true.
                if (!clickValue.isNullOrEmpty()) {
                    lifecycleScope.launch {
                        goHome(delayTime, onlyShow, true)
                    }
                    return
                }
            }

            // The return value is not used here.
            splashViewModel.isVip()

            lifecycleScope.launch {
                goHome(delayTime, onlyShow, false)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Example: on the normal path it waits 2000 ms, then starts HomeActivity with the flag.
     * putExtras runs after putExtra, so a launch extra with the same key overrides the flag.
     */
    internal suspend fun goHome(delayTime: Long, onlyShow: Boolean, isHandlePush: Boolean) {
        delay(delayTime)
        if (onlyShow) {
            finish()
            return
        }

        val intent = Intent(this, HomeActivity::class.java)
        intent.putExtra("intent_is_handle_push", isHandlePush)
        intent.putExtras(this.intent)
        startActivity(intent)
        finish()
    }

    /**
     * With onlyShow it finishes at once; otherwise it opens VipPropagandaActivity with click
     * position 10174 or goes home with no delay.
     */
    private fun showPropagandaVip() {
        lifecycleScope.launch {
            if (onlyShow) {
                lifecycleScope.launch {
                    goHome(0, true, false)
                }
                return@launch
            }

            val isShowPropagandaVip = splashViewModel.isShowPropagandaVip()
            if (isShowPropagandaVip) {
                val intent = Intent(this@SplashActivity, VipPropagandaActivity::class.java)
                intent.putExtra("intent_click_position", 10174)
                startActivity(intent)
                finish()
            } else {
                lifecycleScope.launch {
                    goHome(0, onlyShow, false)
                }
            }
        }
    }

    /**
     * Saves the agreement flag first, then reruns initData so navigation proceeds.
     */
    private fun onPrivacyAgreed() {
        lifecycleScope.launch {
            SPUtil.setSP("sp_privacy_agreement", true)
            lifecycleScope.launch {
                initData()
            }
        }
    }
}
