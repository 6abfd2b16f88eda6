package com.prirara.retouch.ui.activity.vip

import android.content.ComponentName
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import com.prirara.retouch.App
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Every VIP offer screen opens for an unpaid user and stays open while billing answers unpaid. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BaseVipActivityTest {

    @Test
    fun everyOfferScreenOpensForAnUnpaidUser() {
        val app = RuntimeEnvironment.getApplication() as App
        // Firebase Sessions' bound service, which Robolectric would answer with no binder.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder
        )
        listOf(
            VipPropagandaActivity::class.java,
            VipMainSubscriptionActivity::class.java,
            VipPromotionActivity::class.java,
            VipPaymentRecoveryActivity::class.java,
            VipPaymentRetryActivity::class.java,
        ).forEach { screen ->
            val activity = Robolectric.buildActivity(screen).setup().get()
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            assertFalse(screen.simpleName, activity.isFinishing)
            assertFalse(screen.simpleName, app.isVipUser())
        }
    }
}
