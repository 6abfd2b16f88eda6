package com.prirara.retouch.service.push

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.SplashActivity
import com.prirara.retouch.ui.activity.router.RouterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.PushServer
import standin.StandInServers
import java.time.Duration

/**
 * A push with a notification payload shows a notification; its tap goes through the router and,
 * with no home screen running, through the splash to the home screen, which opens the picker of
 * the tool the push names. A new token from Firebase is reported to the push server (its stand-in)
 * by the next screen the app opens.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RetouchFirebaseMessageServiceTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    private fun next(activity: Activity, what: String): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(activity).nextStartedActivity?.let { if (it.action != "android.content.pm.action.REQUEST_PERMISSIONS") return it }
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun pushNotificationTapOpensTheNamedTool() {
        val app = RuntimeEnvironment.getApplication()
        // no screen of the app is running (earlier tests in this JVM leave theirs in the stack)
        com.prirara.retouch.util.ActivityStack.activities.clear()
        // as the push server sends it: a notification payload and the click data
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.notification.title", "Blur")
            putString("gcm.notification.body", "Try it")
            putString("clickType", "1")
            putString("clickValue", "7")
        })
        Robolectric.setupService(RetouchFirebaseMessageService::class.java).onMessageReceived(message)

        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val shown = shadowOf(manager).getNotification(RetouchFirebaseMessageService.notificationId)
        assertEquals("Blur", shadowOf(shown).contentTitle.toString())
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(RouterActivity::class.java.name, tap.component!!.className)

        val router = Robolectric.buildActivity(RouterActivity::class.java, tap).setup().get()
        val toSplash = next(router, "the router routes the tap")
        assertEquals(SplashActivity::class.java.name, toSplash.component!!.className)
        assertTrue(router.isFinishing)

        val splash = Robolectric.buildActivity(SplashActivity::class.java, toSplash).setup().get()
        val toHome = next(splash, "the splash goes home")
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)
        assertTrue(toHome.getBooleanExtra("intent_is_handle_push", false))

        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        val picker = next(home, "the home screen opens the tool's picker")
        assertEquals(SelectPicActivity::class.java.name, picker.component!!.className)
        assertEquals(7, picker.getIntExtra("extra_jump_type", -1))
    }

    @Test
    fun newTokenIsReportedToThePushServer() {
        Robolectric.setupService(RetouchFirebaseMessageService::class.java).onNewToken("token-new")
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (PushServer.reports.any { it.get("pushId").asString == "token-new" }) return
            Thread.sleep(50)
        }
        throw AssertionError("no report: ${PushServer.reports}")
    }
}
