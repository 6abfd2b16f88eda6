package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.dialog.NetFailTipsDialog
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertNotEquals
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
 * Double exposure as the picker opens it (jump type 18): the AI server (the stand-in) cuts the
 * subject out, the default blend picture is laid into it, and export writes the result over the
 * picture and opens the export screen with it. Outside the cut-out the result stays white.
 * Offline, no cut-out is asked for and the screen offers a retry.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class QuickArtDoubleExposureActivityTest {

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Before
    fun setUp() {
        EditorScreens.catchBackgroundCrashes()
        Servers.setAndroidId()
    }

    @Test
    fun theServerCutOutIsBlendedSavedAndExported() {
        // The screen asks for the cut-out only when the device is online.
        Servers.online()
        // a red subject on the left, on blue
        val file = Servers.picture("double-exposure.png", 80, 60, Color.BLUE, Color.RED, 4, 2, 40, 58)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startDoubleExposureContrastActivity(picker, Uri.fromFile(file), 10045)
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(QuickArtDoubleExposureActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(QuickArtDoubleExposureActivity::class.java, start).setup().get()
        waitUntil("the double exposure") { screen.doubleExposureView != null }

        screen.binding.clTopBar.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10045, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        assertEquals(Color.WHITE, out.getPixel(60, 30))
        assertNotEquals(Color.WHITE, out.getPixel(20, 30))
        assertNotEquals(Color.RED, out.getPixel(20, 30))
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(Color.WHITE, saved.getPixel(60, 30))
    }

    @Test
    fun offlineNoCutOutIsAskedAndARetryIsOffered() {
        val file = EditorScreens.picture("double-exposure-offline.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startDoubleExposureContrastActivity(picker, Uri.fromFile(file), 10045)
        val screen = Robolectric.buildActivity(QuickArtDoubleExposureActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.fragments.any { it is NetFailTipsDialog } }
        assertNull(screen.doubleExposureView)
        assertFalse(screen.isFinishing)
    }

    @Test
    fun adjustAndEraserBackBeforeTheDoubleExposureExistsKeepTheScreen() {
        val file = EditorScreens.picture("double-exposure-early.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startDoubleExposureContrastActivity(picker, Uri.fromFile(file), 10045)
        val screen = Robolectric.buildActivity(QuickArtDoubleExposureActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        waitUntil("the retry offer") { screen.supportFragmentManager.fragments.any { it is NetFailTipsDialog } }

        screen.binding.includeLayoutDoubleExpFun.clAdjust.performClick()
        screen.binding.includeLayoutDoubleExpFunEraser.ivEraserBack.performClick()
        assertNull(screen.doubleExposureView)
        assertFalse(screen.isFinishing)
    }
}
