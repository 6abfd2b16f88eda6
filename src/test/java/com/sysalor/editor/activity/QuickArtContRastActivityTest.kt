/*
 * Runs the radical contrast screen end to end under Robolectric. A bare picker activity asks
 * EditorServiceWrap to open the screen, and the test builds the screen from the intent that call
 * queued. It then waits for the blend, taps export, and checks the export intent, the cached
 * output bitmap and the picture file on disk.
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
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Radical contrast as the picker opens it (jump type 17): the picture is overlay-blended with the
 * first gradient, and export writes the blended picture over the picture and opens the export
 * screen with it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class QuickArtContRastActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun theBlendedPictureIsSavedAndExported() {
        val gray = Color.rgb(100, 100, 100)
        val file = EditorScreens.picture("contrast.png", 80, 60, gray)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startRadicalContrastActivity(picker, Uri.fromFile(file), 10035)
        // The picker only queues the start. Building the screen from this same intent gives it the
        // picture URI and request code that were passed in.
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(QuickArtContRastActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(QuickArtContRastActivity::class.java, start).setup().get()
        waitUntil("the blended picture") {
            // Export is tapped only once the view exists and the processing overlay is gone.
            screen.quickArtView != null && screen.binding.layoutProcessing.root.visibility == View.GONE
        }

        screen.binding.clTopBar.ivExport.performClick()
        var export: Intent? = null
        // The export start may come after the click returns, so this polls the queue and keeps the
        // first intent it finds.
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        // The 10035 passed at start comes back here as intent_click_position.
        assertEquals(10035, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        // This pixel must differ from the gray input, showing that a blend took place.
        assertNotEquals(gray, out.getPixel(20, 30))
        // The decoded file must match the output pixel, showing that export overwrote the picture
        // file.
        assertEquals(out.getPixel(20, 30), BitmapFactory.decodeFile(file.path).getPixel(20, 30))
    }
}
