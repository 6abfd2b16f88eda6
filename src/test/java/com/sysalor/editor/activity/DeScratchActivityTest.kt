package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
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
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.io.ByteArrayOutputStream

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

        private fun json(data: String) = MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("code", 0).put("data", data).put("message", "").put("success", true).put("currentTime", 0).toString())

        private fun bluePng(): ByteArray {
            val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path ?: ""
                    return when {
                        failing -> MockResponse().setResponseCode(500)
                        path.contains("v4/getUuid") -> json("uuid-1")
                        path.contains("v3/aicrease") -> json("job-1")
                        path.contains("v4/downLoad/job-1") ->
                            json(JSONArray().put(server.url("/files/repaired.png").toString()).toString())
                        path.endsWith("/files/repaired.png") -> MockResponse().setBody(Buffer().write(bluePng()))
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

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        // The export tap passes the double-click guard, which keeps each view's last click for the
        // whole JVM while each test's clock starts afresh.
        (ClickUtil::class.java.getDeclaredField("lastClickTimes").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // The AI requests carry the device's Android id, read through Settings.System.
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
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
