package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.fragment.dynamicface.DynamicFaceFragment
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Animate a face as the picker opens it (jump type 14, one face found): once the material server
 * (retouch.material.baseUrl) answers, the AI server (retouch.ai.baseUrl; one MockWebServer for
 * both) makes the video from the picture. The native video engine that then splits the video into
 * picture and sound for the player does not run here, so the test ends at the downloaded video.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DynamicFaceActivityTest {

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
                    // (with a form's fields: the list's type goes in the body)
                    paths.add(path + " " + request.body.clone().readUtf8())
                    return when {
                        path.contains("themePackage") -> MockResponse().setBody(templates)
                        path.contains("v4/getUuid") -> json("uuid-1")
                        path.contains("v1/picFaceDriven") -> json("face-1")
                        path.contains("v4/downLoad/face-1") -> json(JSONArray().put(server.url("/files/alive.mp4").toString()).toString())
                        path.endsWith("/files/alive.mp4") -> MockResponse().setBody(Buffer().writeUtf8("MP4DATA"))
                        else -> MockResponse().setResponseCode(404)
                    }
                }
            }
            server.start()
            System.setProperty("retouch.ai.baseUrl", server.url("/").toString())
            System.setProperty("retouch.material.baseUrl", server.url("/").toString())
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("retouch.ai.baseUrl")
            System.clearProperty("retouch.material.baseUrl")
            server.shutdown()
        }

        private fun json(data: String) = MockResponse().setHeader("Content-Type", "application/json")
            .setBody(JSONObject().put("code", 0).put("data", data).put("message", "").put("success", true).put("currentTime", 0).toString())

        private val templates = """
            {"data":{"themePackageList":[{"themePackageId":"p1","themePackageType":1,"themePackageDescription":"d",
            "themePackageMainPic":"","themePackageStyle":4,"themeList":[{"themeId":"t1","themeTitle":"Alive",
            "themeImage":"","themeAdLock":0,"appList":[{"id":"m1","categoryId":1,"name":"smile","mulPara":{},
            "picList":[{"pic":"","icon":"","iconWidth":"10","iconHeight":"10"}]}]}]}]}}
        """.trimIndent()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        Settings.System.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // A device online
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    @Test
    fun theServerAnimatesThePictureIntoAVideo() {
        val file = EditorScreens.picture("dynamic-face-in.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startDynamicFaceActivity(picker, Uri.fromFile(file), 101150)
        val activity = Robolectric.buildActivity(DynamicFaceActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("DynamicFace") as DynamicFaceFragment

        // the server's video comes down, and the screen leaves its processing state
        val video = waitFor("the server's video") {
            fragment.videoUrl.takeIf { it.isNotEmpty() && !fragment.isProcessing() }
        }
        assertEquals("MP4DATA", File(video).readText())
        assertTrue(paths.toString(), paths.any { it.contains("themePackage") && it.contains("type=animate_sort_2023") })
        assertTrue(paths.toString(), paths.any { it.contains("v1/picFaceDriven") })
        assertEquals(View.VISIBLE, fragment.binding!!.ivExport.visibility)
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
