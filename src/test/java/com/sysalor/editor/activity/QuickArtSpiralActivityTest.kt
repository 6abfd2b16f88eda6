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
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Spiral as the picker opens it (jump type 16): the subject is cut out (on the device, the
 * server cut-out being switched off by the remote config), the spiral view shows the picture with
 * the original first in the material list, and export writes the view's picture over the picture
 * and opens the export screen with it. The spiral materials come from the material server through
 * RetrofitManager, which no test can point elsewhere, so none is applied here.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class QuickArtSpiralActivityTest {

    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun thePictureIsCutOutShownSavedAndExported() {
        val file = EditorScreens.picture("spiral.png", 80, 60, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startSpiralContrastActivity(picker, Uri.fromFile(file), 10040)
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(QuickArtSpiralActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(QuickArtSpiralActivity::class.java, start).setup().get()
        waitUntil("the cut-out") {
            screen.resultBitmap != null && screen.binding.layoutProcessing.root.visibility == View.GONE
        }
        assertNotNull(screen.spiralView)
        assertEquals(3, screen.adapter!!.data.first().type)

        screen.binding.ivExport.performClick()
        var export: Intent? = null
        waitUntil("the export screen") { shadowOf(screen).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(10040, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        assertEquals(80 to 60, out.width to out.height)
        assertEquals(Color.RED, out.getPixel(20, 30))
        assertEquals(Color.BLUE, BitmapFactory.decodeFile(file.path).getPixel(60, 30))
    }
}
