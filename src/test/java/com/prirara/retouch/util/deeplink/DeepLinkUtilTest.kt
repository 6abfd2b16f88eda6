/*
 * Launches SplashActivity with either an incoming link or a plain launcher intent. It then builds
 * HomeActivity from the intent the splash started and checks what the home screen starts next.
 * next() skips permission requests so only the navigation intents are compared, and the deep-link
 * servers are started once before any test runs.
 */
package com.prirara.retouch.util.deeplink

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.time.Duration

/**
 * A deep link (retouch://...?deepAct=<page>_<tool>&type=1) opened from outside starts the app at
 * the splash, and the home screen opens the picker of the tool the link names; a link copied to the
 * clipboard is checked with the deep-link server (its stand-in), whose answer names the tool.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkUtilTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * Runs up to 100 rounds. Each round idles 500 ms of looper time, pops the next started
     * activity and returns it unless it is a permission request, then sleeps 100 ms. Permission
     * requests popped here are dropped.
     */
    private fun next(activity: Activity, what: String): Intent {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            shadowOf(activity).nextStartedActivity?.let { if (it.action != "android.content.pm.action.REQUEST_PERMISSIONS") return it }
            Thread.sleep(100)
        }
        throw AssertionError("never: $what")
    }

    @Test
    fun deepLinkOpensTheNamedToolsPicker() {
        val app = RuntimeEnvironment.getApplication()
        // The deepAct value home_7 should end up as extra_jump_type 7 on the picker intent;
        // setClassName routes the link to the splash explicitly.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("retouch://open/tool?deepAct=home_7&type=1"))
            .setClassName(app, SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val toHome = next(splash, "the splash goes home")
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)

        // Home is built from the exact intent the splash started, so whatever link data the splash
        // passed along reaches it.
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        val picker = next(home, "the home screen follows the link")
        assertEquals(SelectPicActivity::class.java.name, picker.component!!.className)
        assertEquals(7, picker.getIntExtra("extra_jump_type", -1))
    }

    @Test
    fun outsideLinksWebAddressOpensInTheBrowserNotTheAppsPage() {
        val app = RuntimeEnvironment.getApplication()
        // With type=3, the percent-encoded h5Url is expected back, decoded, as the data of a plain
        // ACTION_VIEW intent.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("retouch://open/web?deepAct=home_0&type=3&h5Url=https%3A%2F%2Fpage.example%2F"))
            .setClassName(app, SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val home = Robolectric.buildActivity(HomeActivity::class.java, next(splash, "the splash goes home")).setup().get()
        val page = next(home, "the home screen follows the link")
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals("https://page.example/", page.dataString)
    }

    @Test
    fun copiedLinkOpensTheToolTheServerNames() {
        val app = RuntimeEnvironment.getApplication()
        // The static link is cleared so a link left from an earlier test in the same JVM cannot
        // answer for the clipboard.
        DeepLinkUtil.deepLinkIntent = null
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "https://retouch.example/clipboard?deepAct=home_9&type=1"))

        // A plain launcher intent carries no link, leaving the clipboard as the only source.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        val toHome = next(splash, "the splash goes home")
        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        val picker = next(home, "the home screen follows the copied link")
        assertEquals(SelectPicActivity::class.java.name, picker.component!!.className)
        assertEquals(9, picker.getIntExtra("extra_jump_type", -1))
    }
}
