/*
 * Tests the AI enhance screen launched through EditorServiceWrap from a bare picker activity, with
 * the AI server replaced by local servers started once per class. The success test waits for the
 * doubled-size result in the CompareView, taps export and checks the ExportActivity intent and the
 * file rewritten at 160x120. The failure test expects a retry dialog and an export tap that
 * neither starts a screen nor changes the file. The looper is paused, so each wait idles the main
 * looper between checks.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.view.compare.CompareView
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNull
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
import java.time.Duration

/**
 * AI enhance as the picker opens it (jump type 8: EditorServiceWrap.startEnhanceActivity, position
 * 101134): the picture goes to the AI server (retouch.ai.baseUrl, the stand-in here), whose
 * enhanced result is shown and, on export, written over the picture and handed to the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EnhanceActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        Servers.setAndroidId()
    }

    @Test
    fun enhancedResultIsSavedAndExported() {
        val file = EditorScreens.picture("enhance-in.png", 80, 60, Color.GRAY, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEnhanceActivity(picker, Uri.fromFile(file), 101134)
        // The picker only records the start; the shadow hands back that intent so the screen is
        // built with the picker's extras.
        val start: Intent = shadowOf(picker).nextStartedActivity
        val screen = Robolectric.buildActivity(EnhanceActivity::class.java, start).setup().get()
        val compare = screen.findViewById<CompareView>(R.id.v_compare)
        // The 80-pixel-wide input comes back 160 wide, so the enhanced result has arrived.
        waitUntil("the enhanced result") { compare.compareBitmap?.width == 160 }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_processing).visibility)

        screen.findViewById<View>(R.id.iv_export).performClick()
        var export: Intent? = null
        // nextStartedActivity consumes a queued start, so the first non-null one is kept in
        // export.
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        // The position passed at launch must reach the export screen unchanged.
        assertEquals(101134, export!!.getIntExtra("intent_click_position", 0))
        // the picture at twice its size
        val saved = BitmapFactory.decodeFile(file.path)
        // An 80x60 input doubled gives 160x120; x=20 and x=140 sit in the left and right halves,
        // which must stay grey and blue.
        assertEquals(160 to 120, saved.width to saved.height)
        assertTrue(Servers.near(saved.getPixel(20, 60), Color.GRAY) && Servers.near(saved.getPixel(140, 60), Color.BLUE))
    }

    /**
     * The whole body runs inside Servers.failingAi, where enhancement is expected to fail.
     */
    @Test
    fun serverFailureOffersRetryAndExportLeavesThePicture() = Servers.failingAi {
        val file = EditorScreens.picture("enhance-fail.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startEnhanceActivity(picker, Uri.fromFile(file), 101134)
        val screen = Robolectric.buildActivity(EnhanceActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.findFragmentByTag("tipsDialog") != null }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.layout_processing).visibility)

        // export stays offered; with no result it hands nothing on and leaves the picture as it was
        screen.findViewById<View>(R.id.iv_export).performClick()
        // Four 500 ms idles give any export work two seconds of looper time before checking
        // nothing started.
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        assertNull(shadowOf(screen).nextStartedActivity)
        // Pixel (40, 30) is the centre of the 80x60 picture, still plain grey.
        assertEquals(Color.GRAY, BitmapFactory.decodeFile(file.path).getPixel(40, 30))
    }
}
