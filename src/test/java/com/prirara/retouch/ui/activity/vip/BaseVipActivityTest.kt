/*
 * Builds each of five VIP offer screens under a paused main looper and drains the looper in timed
 * rounds. It then checks, screen by screen, that content was inflated and that the app still
 * reports no VIP status.
 */
package com.prirara.retouch.ui.activity.vip

import android.os.Looper
import android.view.ViewGroup
import com.prirara.retouch.App
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Every VIP offer screen opens for an unpaid user, and billing keeps answering unpaid. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class BaseVipActivityTest {

    @Test
    fun everyOfferScreenOpensForAnUnpaidUser() {
        val app = RuntimeEnvironment.getApplication() as App
        listOf(
            VipPropagandaActivity::class.java,
            VipMainSubscriptionActivity::class.java,
            VipPromotionActivity::class.java,
            VipPaymentRecoveryActivity::class.java,
            VipPaymentRetryActivity::class.java,
        ).forEach { screen ->
            val activity = Robolectric.buildActivity(screen).setup().get()
            // Twenty rounds advance the looper 100 ms each, 2 s in all, while the 50 ms real
            // sleeps let work on other threads finish and post back to the main thread.
            repeat(20) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(50)
            }
            // The screen built its content.
            assertTrue(screen.simpleName, activity.findViewById<ViewGroup>(android.R.id.content).childCount > 0)
            assertFalse(screen.simpleName, app.isVipUser())
        }
    }
}
