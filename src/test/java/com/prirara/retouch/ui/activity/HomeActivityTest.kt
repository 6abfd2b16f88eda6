package com.prirara.retouch.ui.activity

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import app.vip.VipServiceHolder
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.ui.fragment.home.HomeFragment
import com.prirara.retouch.util.COLLAGE_SHARE_ENTER_HIGE_COUNT
import com.prirara.retouch.util.COLLAGE_SHARE_ENTER_HIGE_TIME
import com.sysalor.common.util.SPUtil
import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Prompts the home screen raises by itself: the rating prompt and the account-hold notice. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class HomeActivityTest {

    @Test
    fun ratingPromptOnASecondExportADayLater() {
        // A user who first exported two days ago, once.
        SPUtil.setSP(COLLAGE_SHARE_ENTER_HIGE_TIME, System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L)
        SPUtil.setSP(COLLAGE_SHARE_ENTER_HIGE_COUNT, 1)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.showRatingPage()
        val rating = waitFor { home.supportFragmentManager.findFragmentByTag("RatingFilterDialog") as DialogFragment? }

        rating.requireView().findViewById<View>(R.id.tv_like).performClick()
        // With no remote Audit_switch the like answer leads to the feedback question.
        waitFor { home.supportFragmentManager.findFragmentByTag("RatingSecondaryFilterDialog") }
    }

    @Test
    fun accountHoldShowsNoticeAndTips() {
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.endsWith("googlePay/verifyPurchaseVip.html")) {
                    MockResponse().setBody("""{"productId":"vip_month","purchaseToken":"token-1","notificationType":5}""")
                } else {
                    MockResponse().setResponseCode(404)
                }
        }
        server.start()
        System.setProperty("retouch.pay.baseUrl", server.url("/").toString())
        val dao = SubscriptionDatabase.getInstance(RuntimeEnvironment.getApplication()).subscriptionStatusDao()
        try {
            // A subscription this device bought earlier, now held by Play for a failed payment.
            runBlocking {
                dao.insert(SubscriptionStatus().apply {
                    productId = "vip_month"
                    orderId = "GPA.1"
                    purchaseToken = "token-1"
                    purchaseTime = 1L
                })
            }
            // Home screens that earlier tests in this JVM left resumed observe the same status, and
            // the first to get it takes the one-time prompt; a running app has one home screen.
            val status = VipServiceHolder.accountHoldNotifier!!.getSubscriptionStatusLiveData()
            synchronized(ActivityListenerManager.listeners) { ActivityListenerManager.listeners.toList() }
                .forEach { status.removeObservers(it as LifecycleOwner) }
            val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
            waitFor { home.supportFragmentManager.findFragmentByTag("accountHoldTipsDialog") }
            val notices = home.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            assertNotNull(shadowOf(notices).getNotification(882))
            // The count is saved on another thread after the dialog is shown.
            assertEquals(1, waitFor { SPUtil.getSP("subscription", "token-1", 0).takeIf { it != 0 } })
            assertFalse((RuntimeEnvironment.getApplication() as App).isVipUser())
        } finally {
            runBlocking { dao.deleteAll() }
            System.clearProperty("retouch.pay.baseUrl")
            server.shutdown()
        }
    }

    @Test
    fun rotationKeepsOneHomeScreen() {
        val saved = Bundle()
        Robolectric.buildActivity(HomeActivity::class.java).setup().saveInstanceState(saved)
        // the screen built again from its saved state, as after a rotation
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup(saved).get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().size)
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
