package com.prirara.retouch.ui.activity

import android.webkit.WebView
import android.widget.TextView
import com.prirara.retouch.R
import com.sysalor.material.api.MaterialApi2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The in-app web page as the material centre opens it. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class FestivalWebActivityTest {

    @Test
    fun pageShowsItsTitleAndLoadsItsAddress() {
        val app = RuntimeEnvironment.getApplication()
        MaterialApi2.startWeb(app, "https://page.example/festival", "Festival")
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(FestivalWebActivity::class.java.name, intent.component!!.className)

        val activity = Robolectric.buildActivity(FestivalWebActivity::class.java, intent).setup().get()
        assertEquals("Festival", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://page.example/festival", shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }
}
