package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.activity.Servers.fileList
import com.sysalor.editor.activity.Servers.json
import com.sysalor.editor.activity.Servers.png
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * AI scratch repair as the picker opens it (jump type 11: EditorServiceWrap.starDeScratchActivity):
 * the picture goes to the AI server (retouch.ai.baseUrl, a MockWebServer here), whose repaired
 * result is shown and, on export, written over the picture and handed to the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DeScratchActivityTest {

    companion object {
        private val server = MockWebServer()
        @Volatile
        private var failing = false

        @BeforeClass
        @JvmStatic
        fun startServer() {
            Servers.start(server) { path, _ ->
                when {
                    failing -> MockResponse().setResponseCode(500)
                    path.contains("v4/getUuid") -> json("uuid-1")
                    path.contains("v3/aicrease") -> json("job-1")
                    path.contains("v4/downLoad/job-1") -> fileList(server, "/files/repaired.png")
                    path.endsWith("/files/repaired.png") -> MockResponse().setBody(Buffer().write(png(80, 60, Color.BLUE)))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Servers.stop(server)
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        EditorScreens.resetClickGuard()
        Servers.setAndroidId()
    }

    @Test
    fun repairedResultIsSavedAndExported() {
        failing = false
        val file = EditorScreens.picture("descratch-in.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.starDeScratchActivity(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        val screen = Robolectric.buildActivity(DeScratchActivity::class.java, start).setup().get()
        waitUntil("the repaired result") {
            screen.findViewById<View>(R.id.cl_result_do).visibility == View.VISIBLE &&
                screen.findViewById<View>(R.id.cl_process_loading).visibility != View.VISIBLE
        }

        screen.findViewById<View>(R.id.iv_export).performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(101145, export!!.getIntExtra("intent_click_position", 0))
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(file.path).getPixel(40, 30))
    }

    @Test
    fun serverFailureOffersRetryAndLeavesThePicture() {
        failing = true
        val file = EditorScreens.picture("descratch-fail.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.starDeScratchActivity(picker, Uri.fromFile(file))
        val screen = Robolectric.buildActivity(DeScratchActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.findFragmentByTag("tipsDialog") != null }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_process_loading).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_result_do).visibility)
        assertEquals(Color.GRAY, BitmapFactory.decodeFile(file.path).getPixel(40, 30))
    }
}
