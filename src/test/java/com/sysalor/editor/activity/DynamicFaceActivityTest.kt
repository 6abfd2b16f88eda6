package com.sysalor.editor.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.ui.activity.MediaStoreStandIn
import com.prirara.retouch.ui.activity.SelectPicActivity
import com.prirara.retouch.ui.fragment.gallery.GalleryFragment
import com.sysalor.editor.fragment.dynamicface.DynamicFaceFragment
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Animate a face as the home tool opens it: the picker (jump type 14, a free credit) counts the
 * faces in the tapped picture and opens the screen for one face; once the material server
 * (retouch.material.baseUrl, a MockWebServer: the stand-in's catalogue has no face templates) answers
 * with the templates, the first one is chosen and the AI server (retouch.ai.baseUrl, the stand-in)
 * makes the video from the picture with it. The
 * native video engine that then splits the video into picture and sound for the player does not
 * run here, so the test ends at the downloaded video. A picture of one colour has no face.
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
            "picList":[{"pic":"","icon":"","idName":"smile-1","iconWidth":"10","iconHeight":"10"}]}]}]}]}}
        """.trimIndent()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        Servers.setAndroidId()
        Servers.online()
        // what ML Kit's start-up provider in the manifest does on a device (Robolectric installs no
        // content provider of the manifest): the face count's picture logs through it
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
    }

    /** Opens the picker as the home grid's animate-a-face tool starts it, with a credit, and taps [picture]. */
    private fun pick(picture: Bitmap): SelectPicActivity {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val file = File(app.cacheDir, "IMG_1.png")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        MediaStoreStandIn.register(file)
        AppDatabase.getDatabase(app).openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO FreePlanInfoBean (id, free_count, excitation_number, excitation_has_notify_users, use_count, is_week, plan_start_date, plan_end_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(0, 3, 0, 1, 0, 0, 0, Long.MAX_VALUE))
        val picker = Robolectric.buildActivity(SelectPicActivity::class.java,
            Intent(app, SelectPicActivity::class.java).putExtra("extra_jump_type", 14)).setup().get()
        val gallery = waitFor("the picture in the gallery") {
            (picker.supportFragmentManager.findFragmentByTag("gallery") as GalleryFragment?)?.takeIf { it.adapter?.data?.size == 1 }
        }
        picker.window.decorView.apply {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 1920)
        }
        gallery.requireView().findViewById<RecyclerView>(com.prirara.retouch.R.id.recycler_view)
            .findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        return picker
    }

    @Test
    fun theServerAnimatesThePictureIntoAVideo() {
        // a face: a patch that differs from the grey around it
        val face = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply {
            eraseColor(Color.GRAY)
            for (x in 30 until 50) for (y in 20 until 40) setPixel(x, y, Color.rgb(230, 180, 150))
        }
        val picker = pick(face)
        val start = waitFor("the animate-a-face screen") {
            check(picker.supportFragmentManager.findFragmentByTag("FaceNumErrorDialog") == null) { "no face found" }
            shadowOf(picker).nextStartedActivity?.takeIf { it.component?.className == DynamicFaceActivity::class.java.name }
        }
        val activity = Robolectric.buildActivity(DynamicFaceActivity::class.java, start).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("DynamicFace") as DynamicFaceFragment

        // the server's video comes down, and the screen leaves its processing state
        val video = waitFor("the server's video") {
            fragment.videoUrl.takeIf { it.isNotEmpty() && !fragment.isProcessing() }
        }
        // an MP4 file (its first box is "ftyp")
        assertEquals("ftyp", String(File(video).readBytes().copyOfRange(4, 8)))
        assertTrue(paths.toString(), paths.any { it.contains("themePackage") && it.contains("type=animate_sort_2023") })
        // the served template fills the strip and is the one the video was asked with
        assertEquals(1, fragment.binding!!.rvDynamicFaceList.adapter!!.itemCount)
        assertEquals("smile-1", fragment.lastPath)
        assertEquals(View.VISIBLE, fragment.binding!!.ivExport.visibility)
    }

    @Test
    fun aPictureOfOneColourHasNoFaceToAnimate() {
        val picker = pick(Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GRAY) })
        waitFor("the no-face notice") { picker.supportFragmentManager.findFragmentByTag("FaceNumErrorDialog") }
        assertTrue(generateSequence { shadowOf(picker).nextStartedActivity }
            .none { it.component?.className == DynamicFaceActivity::class.java.name })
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
