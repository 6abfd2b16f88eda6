package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.cutout.CutoutFragment
import com.sysalor.router.service.editor.CutoutOptions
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
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Cut-out as the app opens it for a picture another app shares (HomeActivity: request 3002, the
 * cut saved in the app's own folder): the AI server (retouch.ai.baseUrl, a MockWebServer) cuts the
 * subject out, an eraser stroke takes more away, and export saves the cut and hands it back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class CutoutActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths = CopyOnWriteArrayList<String>()

        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path ?: ""
                    paths.add(path)
                    return when {
                        path.contains("v4/getUuid") -> json("uuid-1")
                        path.contains("v1/upload") -> json("cut-1")
                        path.contains("v4/downLoad/cut-1") -> json(JSONArray().put(server.url("/files/cut.png").toString()).toString())
                        path.endsWith("/files/cut.png") -> MockResponse().setBody(Buffer().write(cutPng()))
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

        private fun json(data: String) = MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("code", 0).put("data", data).put("message", "").put("success", true).put("currentTime", 0).toString())

        /** The server's cut: the left half (the subject) opaque red, the rest transparent. */
        private fun cutPng(): ByteArray {
            val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
            for (x in 0 until 40) for (y in 0 until 60) bitmap.setPixel(x, y, Color.RED)
            return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        }
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        val resolver = RuntimeEnvironment.getApplication().contentResolver
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Settings.System.putString(resolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
    }

    @Test
    fun aiCutThenEraserStrokeIsSavedAndHandedBack() {
        val file = EditorScreens.picture("cutout-in.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startCutoutActivityForResult(picker, Uri.fromFile(file),
            cutoutOptions = CutoutOptions(false, true, true, externalPublicDirectory = "DCIM/ImageX/Materials/"), requestCode = 3002)
        val start = shadowOf(picker).nextStartedActivityForResult
        assertEquals(3002, start.requestCode)
        BitmapCache.outputBitmap = null

        val activity = Robolectric.buildActivity(CutoutActivity::class.java, start.intent).setup().get()
        val fragment = waitFor("the cut-out canvas") {
            (activity.supportFragmentManager.findFragmentByTag("Cutout") as? CutoutFragment)?.takeIf { (it.doodleView?.width ?: 0) > 0 }
        }
        fragment.binding!!.clAuto.performClick()
        waitFor("the server's cut, then the eraser") {
            fragment.takeIf { it.binding!!.clErase.isSelected && Color.alpha(it.doodleView!!.doodleBitmap.getPixel(60, 30)) == 0 }
        }
        assertTrue(paths.toString(), paths.any { it.contains("v1/upload") })

        EditorScreens.stroke(fragment.doodleView!!)
        fragment.binding!!.ivExport.performClick()
        waitFor("the result") { activity.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val saved = activity.contentResolver.openInputStream(shadowOf(activity).resultIntent.data!!)!!.use { BitmapFactory.decodeStream(it) }
        for (out in listOf(saved, BitmapCache.outputBitmap!!)) {
            assertEquals(Color.RED, out.getPixel(20, 5))             // the subject, kept
            assertEquals(0, Color.alpha(out.getPixel(60, 5)))         // the background the server cut away
            assertEquals(0, Color.alpha(out.getPixel(20, 30)))        // under the eraser stroke
        }
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what; requests: $paths")
    }
}
