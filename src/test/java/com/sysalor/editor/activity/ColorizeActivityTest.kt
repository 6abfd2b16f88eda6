package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.fragment.colorize.ColorizeFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.util.Collections

/**
 * AI colourise as the picker opens it (jump type 9: EditorServiceWrap.startColorizeActivity): the
 * picture goes to the AI server (retouch.ai.baseUrl, a MockWebServer here); when the server fails,
 * the screen offers a retry and leaves nothing to export.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ColorizeActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths: MutableList<String> = Collections.synchronizedList(ArrayList())

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    paths.add(request.path ?: "")
                    return MockResponse().setResponseCode(500)
                }
            }
            server.start()
            System.setProperty("retouch.ai.baseUrl", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("retouch.ai.baseUrl")
            server.shutdown()
        }
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        // A device has an Android id, and the AI requests carry it as the user id. The app reads it
        // through Settings.System, which Android forwards to Settings.Secure and Robolectric does not.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun serverFailureOffersRetryAndNoResult() {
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
