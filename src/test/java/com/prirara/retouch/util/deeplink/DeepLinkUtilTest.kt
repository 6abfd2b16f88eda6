package com.prirara.retouch.util.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import com.prirara.retouch.ui.activity.HomeActivity
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.activity.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * A deep link (retouch://...?deepAct=<page>_<tool>&type=1) opened from outside starts the app at
 * the splash, and the home screen opens the picker of the tool the link names.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DeepLinkUtilTest {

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
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("retouch://open/tool?deepAct=home_7&type=1"))
            .setClassName(app, SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, link).setup().get()
        val toHome = next(splash, "the splash goes home")
        assertEquals(HomeActivity::class.java.name, toHome.component!!.className)

        val home = Robolectric.buildActivity(HomeActivity::class.java, toHome).setup().get()
        val picker = next(home, "the home screen follows the link")
        assertEquals(SelectPicActivity::class.java.name, picker.component!!.className)
        assertEquals(7, picker.getIntExtra("extra_jump_type", -1))
    }
}
