package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.activity.Servers.fileList
import com.sysalor.editor.activity.Servers.json
import com.sysalor.editor.activity.Servers.png
import com.sysalor.editor.fragment.colorize.ColorizeFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.util.Collections

/**
 * AI colourise as the picker opens it (jump type 9: EditorServiceWrap.startColorizeActivity): the
 * picture goes to the AI server (retouch.ai.baseUrl, a MockWebServer here), whose coloured result
 * is shown and, on export, written over the picture and handed to the export screen; when the
 * server fails, the screen offers a retry and leaves nothing to export.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ColorizeActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
        @Volatile
        private var failing = true

        @BeforeClass
        @JvmStatic
        fun startServer() {
            Servers.start(server) { path, _ ->
                paths.add(path)
                when {
                    failing -> MockResponse().setResponseCode(500)
                    path.contains("v4/getUuid") -> json("uuid-1")
                    path.contains("v1/addColor") -> json("job-1")
                    path.contains("v4/downLoad/job-1") -> fileList(server, "/files/colorized.png")
                    path.endsWith("/files/colorized.png") -> MockResponse().setBody(Buffer().write(png(80, 60, Color.GREEN)))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Servers.stop(server)
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    @Test
    fun serverResultIsShownThenSavedAndExported() {
        failing = false
        val file = EditorScreens.picture("colorize-ok.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startColorizeActivity(picker, Uri.fromFile(file))
        val colorize = Robolectric.buildActivity(ColorizeActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val fragment = colorize.supportFragmentManager.findFragmentByTag("Colorize") as ColorizeFragment
        waitUntil("the coloured result") { fragment.binding?.clDone?.visibility == View.VISIBLE && !fragment.isLoading() }

        fragment.binding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(colorize).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(101141, export!!.getIntExtra("intent_click_position", 0))
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(file.path).getPixel(40, 30))
    }

    @Test
    fun serverFailureOffersRetryAndNoResult() {
        failing = true
        val file = EditorScreens.picture("colorize-in.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startColorizeActivity(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(ColorizeActivity::class.java.name, start.component!!.className)

        val colorize = Robolectric.buildActivity(ColorizeActivity::class.java, start).setup().get()
        waitUntil("the retry offer") { colorize.supportFragmentManager.findFragmentByTag("tipsDialog") != null }
        assertTrue(paths.toString(), paths.any { it.contains("v1/addColor") })
        val fragment = colorize.supportFragmentManager.findFragmentByTag("Colorize") as ColorizeFragment
        assertEquals(false, fragment.isProcessing())
        assertEquals(View.GONE, fragment.binding!!.clDone.visibility)
        assertEquals("", fragment.resultPath)
    }
}
