package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.fragment.colorize.ColorizeFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.json.JSONArray
import org.json.JSONObject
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
import java.io.ByteArrayOutputStream
import java.util.Collections

/**
 * AI colourise as the picker opens it (jump type 9: EditorServiceWrap.startColorizeActivity): the
 * picture goes to the AI server (retouch.ai.baseUrl, a MockWebServer here), whose coloured result
 * is shown and, on export, written over the picture and handed to the export screen; when the
 * server fails, the screen offers a retry and leaves nothing to export.
 */
private fun greenPng(): ByteArray {
    val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ColorizeActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
        @Volatile
        private var failing = true

        private fun json(code: Int, data: String) = MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("code", code).put("data", data).put("message", "").put("success", true).put("currentTime", 0).toString())

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path ?: ""
                    paths.add(path)
                    return when {
                        failing -> MockResponse().setResponseCode(500)
                        path.contains("v4/getUuid") -> json(0, "uuid-1")
                        path.contains("v1/addColor") -> json(0, "job-1")
                        path.contains("v4/downLoad/job-1") ->
                            json(0, JSONArray().put(server.url("/files/colorized.png").toString()).toString())
                        path.endsWith("/files/colorized.png") -> MockResponse().setBody(Buffer().write(greenPng()))
                        else -> MockResponse().setResponseCode(404)
                    }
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
