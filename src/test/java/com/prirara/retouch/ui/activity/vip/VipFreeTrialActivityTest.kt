/*
 * Opens the free-trial offer and taps its start button with no billing service to answer. It
 * checks that billing and the app both keep reporting unpaid and that no purchase is recorded.
 * Back then finishes the screen with RESULT_OK.
 */
package com.prirara.retouch.ui.activity.vip

import android.app.Activity
import android.os.Looper
import android.view.View
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.sysalor.googlepay.GoogleBilling
import org.junit.Assert.assertEquals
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

/** A VIP offer screen without Google Play: billing answers unpaid and a purchase ends cleanly. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class VipFreeTrialActivityTest {

    @Test
    fun purchaseWithoutPlayLeavesTheUserUnpaid() {
        val app = RuntimeEnvironment.getApplication() as App
        val offer = Robolectric.buildActivity(VipFreeTrialActivity::class.java).setup().get()
        idle()
        assertFalse(GoogleBilling.queryVip())

        offer.findViewById<View>(R.id.cl_start).performClick()
        idle()
        assertFalse(app.isVipUser())
        // A purchase that cannot start leaves the offer screen open rather than closing it.
        assertFalse(offer.isFinishing)
        assertTrue(GoogleBilling.queryPurchase().isEmpty())

        // No purchase is left running, so back still closes the screen.
        offer.onBackPressed()
        assertTrue(offer.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(offer).resultCode)
        assertFalse(app.isVipUser())
    }

    /**
     * Thirty rounds of 100 ms looper time plus 100 ms real sleep, about 3 s of each, so
     * asynchronous billing answers arrive before the next assertion.
     */
    private fun idle() {
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(100)
        }
    }
}
