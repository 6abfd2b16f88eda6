/*
 * Drives the colourise screen under Robolectric with a paused main looper. A bare Activity plays
 * the caller, and the intent it records is used to build a fresh ColorizeActivity.
 * EditorScreens.waitUntil then polls until the fragment reaches the state under test. The success
 * test taps export and reads the picture file back from disk, so the save must be finished by the
 * time the export intent is seen. The failure test runs inside Servers.failingAi, whose body
 * receives the request paths the app sent. Servers start once for the class, and the per-test
 * set-up runs before any screen is built.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.fragment.colorize.ColorizeFragment
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers

/**
 * AI colourise as the picker opens it (jump type 9: EditorServiceWrap.startColorizeActivity): the
 * picture goes to the AI server (retouch.ai.baseUrl, the stand-in here), whose coloured result
 * is shown and, on export, written over the picture and handed to the export screen; when the
 * server fails, the screen offers a retry and leaves nothing to export.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ColorizeActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * Runs before each test and before any screen is built, so whatever these calls set up is in
     * place before any screen starts its work.
     */
    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    @Test
    fun serverResultIsShownThenSavedAndExported() {
        val file = EditorScreens.picture("colorize-ok.png", 80, 60, Color.GRAY)
        // A plain Activity is enough as the caller. It only has to start the screen and record the
        // intent that startColorizeActivity fires.
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startColorizeActivity(picker, Uri.fromFile(file))
        // nextStartedActivity removes the recorded intent as it returns it, so it is read once and
        // handed straight to the colourise screen, extras included.
        val colorize = Robolectric.buildActivity(ColorizeActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        // The cast fails the test if anything other than a ColorizeFragment sits under the tag
        // "Colorize".
        val fragment = colorize.supportFragmentManager.findFragmentByTag("Colorize") as ColorizeFragment
        // Waits until the done panel is visible and loading has ended, so export is tapped only
        // once both hold. binding is read null-safely because it may not exist on the first polls.
        waitUntil("the coloured result") { fragment.binding?.clDone?.visibility == View.VISIBLE && !fragment.isLoading() }

        fragment.binding!!.ivExport.performClick()
        var export: Intent? = null
        // The also block keeps the popped intent, because a second nextStartedActivity call would
        // return the next intent or null.
        waitUntil("the export screen") { shadowOf(colorize).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        // The extra defaults to 0 here, so a missing click position fails the assertion instead of
        // matching.
        assertEquals(101141, export!!.getIntExtra("intent_click_position", 0))
        // the grey picture comes back tinted
        val pixel = BitmapFactory.decodeFile(file.path).getPixel(40, 30)
        // Sampled at the centre of the 80×60 picture. Grey has equal channels, so red above green
        // and green above blue, each by more than 20, shows the server's colouring reached the
        // file. The pixel's hex is the failure message.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > Color.green(pixel) + 20 && Color.green(pixel) > Color.blue(pixel) + 20)
    }

    @Test
    fun serverFailureOffersRetryAndNoResult() = Servers.failingAi { paths ->
        val file = EditorScreens.picture("colorize-in.png", 80, 60, Color.GRAY)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startColorizeActivity(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        // The started intent's target is checked here, so a wrap that opened some other screen
        // fails at this point rather than when the activity is built.
        assertEquals(ColorizeActivity::class.java.name, start.component!!.className)

        val colorize = Robolectric.buildActivity(ColorizeActivity::class.java, start).setup().get()
        // The fragment tagged "tipsDialog" is what this test treats as the retry offer, and its
        // appearance ends the wait.
        waitUntil("the retry offer") { colorize.supportFragmentManager.findFragmentByTag("tipsDialog") != null }
        // Checked after the dialog shows, so the failure is known to follow a real addColor
        // request. The path list is the message if it does not.
        assertTrue(paths.toString(), paths.any { it.contains("v1/addColor") })
        val fragment = colorize.supportFragmentManager.findFragmentByTag("Colorize") as ColorizeFragment
        // After the failure the fragment must not be processing, must keep the done panel gone and
        // must leave resultPath empty, which together give export nothing to write.
        assertEquals(false, fragment.isProcessing())
        assertEquals(View.GONE, fragment.binding!!.clDone.visibility)
        assertEquals("", fragment.resultPath)
    }
}
