package com.sysalor.editor.replacesky.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.dialog.NetFailTipsDialog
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
import org.junit.Assert.assertFalse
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
 * Replace the sky as the picker opens it (jump type 15): the AI server (a MockWebServer) finds the
 * sky, whose mask the sky view takes; export writes the view's picture over the picture and opens
 * the export screen with it. When the server fails, the screen offers a retry and holds no mask.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceSkyActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths: MutableList<String> = Collections.synchronizedList(ArrayList())
        @Volatile
        private var failing = false

        private fun json(data: String) = MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("code", 0).put("data", data).put("message", "").put("success", true).put("currentTime", 0).toString())

        /** The server's sky mask: black (sky) in the top half, white below. */
        private fun maskPng(): ByteArray {
            val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
            for (x in 0 until 80) for (y in 0 until 60) bitmap.setPixel(x, y, if (y < 30) Color.BLACK else Color.WHITE)
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }

        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path ?: ""
                    paths.add(path)
                    return when {
                        failing -> MockResponse().setResponseCode(500)
                        path.contains("v4/getUuid") -> json("uuid-1")
                        path.contains("v3/replaceSky") -> json("job-1")
                        path.contains("v4/downLoad/job-1") -> json(JSONArray().put(server.url("/files/result.png").toString()).toString())
                        path.endsWith("/files/result.png") -> MockResponse().setBody(Buffer().write(maskPng()))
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
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun theServerSkyMaskIsTakenAndTheResultSavedAndExported() {
        failing = false
        val file = EditorScreens.picture("sky.png", 80, 60, Color.CYAN, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceSkyActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, start).setup().get()
        waitUntil("the sky mask") {
            screen.bitmapReady && screen.activityBinding!!.clProcessLoading.visibility == View.GONE
        }
        assertTrue(paths.toString(), paths.any { it.contains("v3/replaceSky") })

        screen.activityBinding!!.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10028, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        assertEquals(80 to 60, BitmapFactory.decodeFile(file.path).let { it.width to it.height })
    }

    @Test
    fun aServerFailureOffersRetryAndTakesNoMask() {
        failing = true
        val file = EditorScreens.picture("sky-fail.png", 80, 60, Color.CYAN, Color.GREEN)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startReplaceSkyActivity(picker, Uri.fromFile(file), 10028)
        val screen = Robolectric.buildActivity(ReplaceSkyActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.fragments.any { it is NetFailTipsDialog } }
        assertTrue(paths.toString(), paths.any { it.contains("v4/getUuid") })
        assertFalse(screen.bitmapReady)
        assertEquals(View.GONE, screen.activityBinding!!.clProcessLoading.visibility)
        assertFalse(screen.isFinishing)
    }
}
