package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.sysalor.editor.fragment.dynamicface.DynamicFaceFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Animate a face as the picker opens it (jump type 14, one face found): once the material server
 * (retouch.material.baseUrl, a MockWebServer) answers, the AI server (retouch.ai.baseUrl, the
 * stand-in) makes the video from the picture. The native video engine that then splits the video into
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
            StandInServers.start()
            Servers.start(server, listOf(Servers.MATERIAL)) { path, request ->
                // (with a form's fields: the list's type goes in the body)
                paths.add(path + " " + request.body.clone().readUtf8())
                when {
                    path.contains("themePackage") -> MockResponse().setBody(templates)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = Servers.stop(server, listOf(Servers.MATERIAL))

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
        Servers.setAndroidId()
        Servers.online()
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
        // an MP4 file (its first box is "ftyp")
        assertEquals("ftyp", String(File(video).readBytes().copyOfRange(4, 8)))
        assertTrue(paths.toString(), paths.any { it.contains("themePackage") && it.contains("type=animate_sort_2023") })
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
