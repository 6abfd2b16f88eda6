/*
 * Drives the scratch repair screen from the picker's start and checks the repaired file row by
 * row, then checks the failure path. Unlike the colourise test, it reads views by resource ID on
 * the activity itself instead of through a fragment's binding. The success test waits until the
 * result controls show and the loading panel is not visible, then exports. The failing test runs
 * inside Servers.failingAi and checks the picture on disk is untouched. Servers start once per
 * class, while the click guard reset and the Android ID run before each test.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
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

/**
 * AI scratch repair as the picker opens it (jump type 11: EditorServiceWrap.starDeScratchActivity):
 * the picture goes to the AI server (retouch.ai.baseUrl, the stand-in here), whose repaired
 * result is shown and, on export, written over the picture and handed to the export screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DeScratchActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * As a JUnit rule it wraps both tests in this class.
     */
    @get:Rule
    val crashes = BackgroundCrashes()

    @Before
    fun setUp() {
        // Runs before each test and before any performClick, so whatever the guard holds cannot
        // carry over from the previous test.
        EditorScreens.resetClickGuard()
        Servers.setAndroidId()
    }

    @Test
    fun repairedResultIsSavedAndExported() {
        // a grey picture with a white scratch across it
        val file = Servers.picture("descratch-in.png", 80, 60, Color.GRAY, Color.WHITE, 0, 30, 80, 31)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        // starDeScratchActivity is the wrap's name as it stands. The intent it records is taken
        // and passed straight to the screen.
        EditorServiceWrap.starDeScratchActivity(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        val screen = Robolectric.buildActivity(DeScratchActivity::class.java, start).setup().get()
        // != VISIBLE accepts both GONE and INVISIBLE for the loading panel, while the result
        // controls must be fully visible.
        waitUntil("the repaired result") {
            screen.findViewById<View>(R.id.cl_result_do).visibility == View.VISIBLE &&
                screen.findViewById<View>(R.id.cl_process_loading).visibility != View.VISIBLE
        }

        screen.findViewById<View>(R.id.iv_export).performClick()
        var export: Intent? = null
        // The also block keeps the popped intent, since nextStartedActivity would not return it
        // again.
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        // The test passes no click position, so 101145 comes from the screen or the wrap. The
        // default of 0 makes a missing extra fail.
        assertEquals(101145, export!!.getIntExtra("intent_click_position", 0))
        // the scratch is gone: grey all down the middle
        val saved = BitmapFactory.decodeFile(file.path)
        // Each of the 60 rows at x 40 must be near grey. near allows for the repaired grey not
        // matching exactly, and the message names the row and its colour.
        for (y in 0 until saved.height) {
            assertTrue("$y: " + Integer.toHexString(saved.getPixel(saved.width / 2, y)), Servers.near(saved.getPixel(saved.width / 2, y), Color.GRAY))
        }
    }

    @Test
    fun serverFailureOffersRetryAndLeavesThePicture() = Servers.failingAi {
        val file = EditorScreens.picture("descratch-fail.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.starDeScratchActivity(picker, Uri.fromFile(file))
        val screen = Robolectric.buildActivity(DeScratchActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // The fragment tagged "tipsDialog" is the retry offer, and its appearance ends the wait.
        waitUntil("the retry offer") { screen.supportFragmentManager.findFragmentByTag("tipsDialog") != null }
        // After the failure both the loading panel and the result controls are gone.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_process_loading).visibility)
        assertEquals(View.GONE, screen.findViewById<View>(R.id.cl_result_do).visibility)
        // The centre pixel is still exactly grey, so nothing was written over the picture.
        assertEquals(Color.GRAY, BitmapFactory.decodeFile(file.path).getPixel(40, 30))
    }
}
