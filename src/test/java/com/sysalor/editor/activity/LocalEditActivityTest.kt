package com.sysalor.editor.activity

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.ExportActivity
import com.prirara.retouch.ui.activity.vip.VipPropagandaActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.Servers.fileList
import com.sysalor.editor.activity.Servers.json
import com.sysalor.editor.activity.Servers.png
import com.sysalor.editor.fragment.localedit.LocalEditFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * AI local edit as the picker opens it (jump type 13): the AI server (retouch.ai.baseUrl, a
 * MockWebServer) grants one free use, the user paints a mask and writes a prompt, the server's
 * edit replaces the picture, and export writes it over the picture and opens the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class LocalEditActivityTest {

    companion object {
        private val server = MockWebServer()
        private val paths = CopyOnWriteArrayList<String>()
        private val bodies = CopyOnWriteArrayList<String>()
        @Volatile
        private var freeCount = 1

        // The app reads the servers' addresses when it starts, before a test's @Before.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            Servers.start(server) { path, request ->
                paths.add(path)
                when {
                    path.contains("v4/getUuid") -> json("uuid-1")
                    path.contains("v4/getFreeCount") ->
                        json(JSONObject().put("model_0001-0001-0002", JSONObject().put("free_count", freeCount)).toString())
                    path.contains("v5/translation") -> json("tr-1")
                    path.contains("v4/downLoad/tr-1") -> json("a red hat")
                    path.contains("v3/localedit") -> { bodies.add(request.body.readUtf8()); json("edit-1") }
                    path.contains("v4/downLoad/edit-1") -> fileList(server, "/files/edit.png")
                    path.endsWith("/files/edit.png") -> MockResponse().setBody(Buffer().write(png(80, 60, Color.GREEN)))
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
        paths.clear()
        bodies.clear()
        Servers.setAndroidId()
    }

    @Test
    fun maskAndPromptGiveTheServersEditWhichIsSavedAndExported() {
        freeCount = 1
        val file = EditorScreens.picture("local-edit-in.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startLocalEditActivity(picker, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(LocalEditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("LocalEdit") as LocalEditFragment
        waitFor("the picture and the free use") {
            fragment.takeIf { it.localLayer != null && it.freeTimes == 1 && (it.editorView?.width ?: 0) > 0 }
        }

        EditorScreens.stroke(fragment.editorView!!)
        fragment.binding!!.etPrompt.setText("un chapeau rouge")
        fragment.binding!!.clGenerate.performClick()
        waitFor("the server's edit") { fragment.takeIf { it.localLayer!!.bitmap.getPixel(40, 30) == Color.GREEN } }
        assertTrue(paths.toString(), paths.any { it.contains("v3/localedit") })
        assertTrue(bodies.single().contains("a red hat"))

        fragment.binding!!.ivExport.performClick()
        val export = waitFor("the export screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertEquals(Color.GREEN, BitmapFactory.decodeFile(file.path).getPixel(40, 30))
    }

    /** A user who is not VIP and has no free use left gets the subscription offer, and nothing is sent. */
    @Test
    fun withoutFreeUsesGenerateOffersTheSubscription() {
        freeCount = 0
        val file = EditorScreens.picture("local-edit-gate.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startLocalEditActivity(picker, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(LocalEditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("LocalEdit") as LocalEditFragment
        waitFor("the picture and the free-use answer") {
            fragment.takeIf { it.localLayer != null && paths.any { p -> p.contains("v4/getFreeCount") } }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        EditorScreens.stroke(fragment.editorView!!)
        fragment.binding!!.etPrompt.setText("a red hat")
        fragment.binding!!.clGenerate.performClick()
        val offer = waitFor("the subscription offer") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(VipPropagandaActivity::class.java.name, offer.intent.component!!.className)
        assertEquals(10175, offer.intent.getIntExtra("intent_click_position", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertTrue(paths.toString(), paths.none { it.contains("v3/localedit") || it.contains("v5/translation") })
    }

    /** With nothing painted the mask is empty: generate only asks for a mask, and nothing is sent. */
    @Test
    fun withoutAPaintedMaskNothingIsSent() {
        freeCount = 1
        val file = EditorScreens.picture("local-edit-no-mask.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startLocalEditActivity(picker, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(LocalEditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("LocalEdit") as LocalEditFragment
        waitFor("the picture and the free use") { fragment.takeIf { it.localLayer != null && it.freeTimes == 1 } }

        fragment.binding!!.etPrompt.setText("a red hat")
        fragment.binding!!.clGenerate.performClick()
        waitFor("the no-mask notice") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.message)?.text
                ?.takeIf { it == activity.getString(R.string.lp1284) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(paths.toString(), paths.none { it.contains("v3/localedit") || it.contains("v1/upload") })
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
