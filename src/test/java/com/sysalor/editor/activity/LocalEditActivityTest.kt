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
import com.sysalor.editor.fragment.localedit.LocalEditFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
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
import standin.AiServer
import standin.StandInServers
import java.time.Duration

/**
 * AI local edit as the picker opens it (jump type 13): the test grants the device a free use on the
 * AI server (retouch.ai.baseUrl, the stand-in, which gives none), the user paints a mask and writes
 * a prompt, the server's edit (the colour the prompt names, in the mask) replaces the picture, and
 * export writes it over the picture and opens the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class LocalEditActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()

        /** The device's user id (from the Android id Servers.setAndroidId gives), by which the AI server keeps free uses. */
        private const val DEVICE = "jrxc_0123456789abcdef"
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        EditorScreens.resetClickGuard()
        Servers.setAndroidId()
    }

    @After
    fun tearDown() {
        AiServer.freeUses.remove(DEVICE)
    }

    @Test
    fun maskAndPromptGiveTheServersEditWhichIsSavedAndExported() {
        AiServer.freeUses[DEVICE] = 1
        val (file, activity, fragment) = open("local-edit-in.png")
        waitFor("the picture and the free use") {
            fragment.takeIf { it.localLayer != null && it.freeTimes > 0 && (it.editorView?.width ?: 0) > 0 }
        }

        EditorScreens.stroke(fragment.editorView!!)
        fragment.binding!!.etPrompt.setText("a red hat")
        fragment.binding!!.clGenerate.performClick()
        waitFor("the server's edit") { fragment.takeIf { Servers.near(it.localLayer!!.bitmap.getPixel(40, 30), Color.RED) } }
        assertEquals(Color.GRAY, fragment.localLayer!!.bitmap.getPixel(40, 5))
        // (the step that marks the picture edited is recorded on IO after the new bitmap is laid)
        waitFor("the edit recorded") { fragment.editorView!!.isModified.takeIf { it } }

        fragment.binding!!.ivExport.performClick()
        val export = waitFor("the export screen") { shadowOf(activity).nextStartedActivity }
        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertTrue(Servers.near(BitmapFactory.decodeFile(file.path).getPixel(40, 30), Color.RED))
    }

    /** A prompt left empty is caught before anything is sent: a toast asks for it and the picture stays. */
    @Test
    fun anEmptyPromptIsAskedForAndNothingIsSent() {
        AiServer.freeUses[DEVICE] = 1
        val (_, activity, fragment) = open("local-edit-empty.png")
        waitFor("the picture and the free use") {
            fragment.takeIf { it.localLayer != null && it.freeTimes > 0 && (it.editorView?.width ?: 0) > 0 }
        }

        EditorScreens.stroke(fragment.editorView!!)
        fragment.binding!!.clGenerate.performClick()
        val toast = waitFor("the toast") { ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.sysalor.common.R.id.message) }
        assertEquals(activity.getString(com.sysalor.editor.R.string.lp1283), toast.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(Color.GRAY, fragment.localLayer!!.bitmap.getPixel(40, 30))
    }

    /** A user who is not VIP on a new device (no free use granted) gets the subscription offer, and nothing is sent. */
    @Test
    fun withoutFreeUsesGenerateOffersTheSubscription() {
        val (_, activity, fragment) = open("local-edit-gate.png")
        waitFor("the picture") { fragment.takeIf { it.localLayer != null } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))

        EditorScreens.stroke(fragment.editorView!!)
        fragment.binding!!.etPrompt.setText("a red hat")
        fragment.binding!!.clGenerate.performClick()
        val offer = waitFor("the subscription offer") { shadowOf(activity).nextStartedActivityForResult }
        assertEquals(VipPropagandaActivity::class.java.name, offer.intent.component!!.className)
        assertEquals(10175, offer.intent.getIntExtra("intent_click_position", 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(Color.GRAY, fragment.localLayer!!.bitmap.getPixel(40, 30))
    }

    /** With nothing painted the mask is empty: generate only asks for a mask, and nothing is sent. */
    @Test
    fun withoutAPaintedMaskNothingIsSent() {
        AiServer.freeUses[DEVICE] = 1
        val (_, activity, fragment) = open("local-edit-no-mask.png")
        waitFor("the picture and the free use") { fragment.takeIf { it.localLayer != null && it.freeTimes > 0 } }

        fragment.binding!!.etPrompt.setText("a red hat")
        fragment.binding!!.clGenerate.performClick()
        waitFor("the no-mask notice") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(com.sysalor.common.R.id.message)?.text
                ?.takeIf { it == activity.getString(com.sysalor.editor.R.string.lp1284) }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(Color.GRAY, fragment.localLayer!!.bitmap.getPixel(40, 30))
    }

    /** Opens local edit as the picker does (jump type 13), on a grey picture file named [name]. */
    private fun open(name: String): Triple<java.io.File, LocalEditActivity, LocalEditFragment> {
        val file = EditorScreens.picture(name, 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startLocalEditActivity(picker, Uri.fromFile(file))
        val activity = Robolectric.buildActivity(LocalEditActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        return Triple(file, activity, activity.supportFragmentManager.findFragmentByTag("LocalEdit") as LocalEditFragment)
    }

    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
