/*
 * Drives ReplaceBgActivity the way the editor service starts it. A throwaway Activity calls
 * startAddBgActivity, the recorded intent is checked and used to build the screen, and open hands
 * the screen back only once its editor view holds both a ClipboardLayer and a WatermarkLayer. The
 * tests then act through the screen's fragments (the online list and the colour palette) and read
 * pixel (1, 1) of layer 0, the BackgroundLayer, to see what the background became. The looper is
 * paused, so every step that waits for the screen goes through EditorScreens.waitUntil.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.prirara.retouch.BackgroundCrashes
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.common.view.colorpicker.ColorPickerView
import com.sysalor.editor.R
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.fragment.bg.ReplaceBgColorFragment
import com.sysalor.editor.view.editor.layer.BackgroundLayer
import com.sysalor.editor.view.editor.layer.ClipboardLayer
import com.sysalor.editor.view.editor.layer.WatermarkLayer
import com.sysalor.router.service.editor.ReplaceBgOptions
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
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

/**
 * Add a background as the home screen opens it once the cutout is back (request 3002:
 * EditorServiceWrap.startAddBgActivity with the cutout and the original picture): the cutout
 * lies over a blank canvas (and, for a user without VIP, the watermark); a colour picked on the
 * colour wheel becomes the background, and save writes the picture over the original and opens
 * the export screen. The online list and its search show the image search stand-in's pictures.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ReplaceBgActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    companion object {
        // Runs once before any test of this class, so StandInServers is up before open builds the
        // first screen.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    /**
     * The cutout is made here, and origin is passed in by each test, so a test can later read
     * origin back as the saved result.
     */
    private fun open(origin: File): ReplaceBgActivity {
        val cutout = EditorScreens.picture("replace-bg-cutout.png", 90, 60, Color.TRANSPARENT, Color.RED)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startAddBgActivity(picker, Uri.fromFile(cutout), Uri.fromFile(origin), replaceBgOptions = ReplaceBgOptions(true))
        // Pops the intent Robolectric recorded when the picker started an activity; if nothing was
        // started it is null, and the !! below fails the test there.
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(ReplaceBgActivity::class.java.name, start.component!!.className)
        val screen = Robolectric.buildActivity(ReplaceBgActivity::class.java, start).setup().get()
        // With a null editorView or layers, the safe calls give null, which is not true, so the
        // wait goes on until both layer types exist.
        waitUntil("the cutout and the watermark on the blank canvas") {
            screen.editorView?.layers?.let { layers -> layers.any { it is ClipboardLayer } && layers.any { it is WatermarkLayer } } == true
        }
        return screen
    }

    /**
     * The online list shows what the image search stand-in finds for its first keyword
     * ("Landscape": the catalogue's backgrounds and skies), its search field what it finds for
     * another word; a picture tapped becomes the background.
     */
    @Test
    fun theOnlineListAndItsSearchShowTheSearchesPicturesAndOneBecomesTheBackground() {
        val screen = open(EditorScreens.picture("replace-bg-online.png", 90, 60, Color.GRAY))
        val online = screen.onlineBgFragment!!
        // Compares only the file name of each package's first picture, so the server's host and
        // port never enter the comparison; entries without a package are dropped.
        fun listed() = online.mAdapter!!.data.mapNotNull { it.materialPackageBean?.materialBeans?.get(0)?.pic?.substringAfterLast('/') }
        waitUntil("the found pictures") { listed().isNotEmpty() }
        // Each of the four packs gives its theme-1 and theme-2 name, so eight names are expected
        // in this order, with "sky-pack-a-theme-2.png" sixth.
        assertEquals(listOf("background-pack-a", "background-pack-b", "sky-pack-a", "sky-pack-b").flatMap { listOf("$it-theme-1.png", "$it-theme-2.png") }, listed())

        online.binding!!.clSearch!!.etSearch.setText("dusk")
        online.binding!!.clSearch!!.ivSearch.performClick()
        waitUntil("the search's picture") { listed() == listOf("sky-pack-a-theme-2.png") }

        val rows = online.recyclerView!!
        // A row has no view holder until the RecyclerView lays it out, so the click waits for it.
        waitUntil("the picture's row") { rows.findViewHolderForAdapterPosition(0) != null }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val background = screen.editorView!!.layers[0] as BackgroundLayer
        // the stand-in's "Dusk sky"
        waitUntil("the picture as the background") { background.sourceBitmap?.getPixel(1, 1) == 0xFFFF7043.toInt() }
    }

    @Test
    fun aPickedColourBecomesTheBackgroundAndIsSavedAndExported() {
        val origin = EditorScreens.picture("replace-bg-origin.png", 90, 60, Color.GRAY)
        val screen = open(origin)
        val background = screen.editorView!!.layers[0] as BackgroundLayer
        // The canvas colour before any pick is the baseline, so the test can see a change without
        // knowing which colour the wheel gives.
        val blank = background.sourceBitmap!!.getPixel(1, 1)

        val palette = screen.supportFragmentManager.fragments.first { it is ReplaceBgColorFragment }.requireView()
        palette.findViewById<View>(R.id.iv_color_wheel).performClick()
        val wheel = palette.findViewById<ColorPickerView>(R.id.color_picker_view)
        // The wheel has width 0 until it is laid out, and the tap position depends on that width.
        waitUntil("the colour wheel") { wheel.width > 0 }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // DOWN and UP at the same point and time make a tap; both coordinates scale with the
            // width, so a 400 px wide wheel is tapped at (360, 120). Each event is recycled after
            // it is dispatched.
            MotionEvent.obtain(time, time, action, wheel.width * 0.9f, wheel.width * 0.26f + 16f, 0).also {
                wheel.dispatchTouchEvent(it)
                it.recycle()
            }
        }
        waitUntil("the picked background") { background.sourceBitmap!!.getPixel(1, 1) != blank }
        val colour = background.sourceBitmap!!.getPixel(1, 1)

        screen.findViewById<View>(R.id.iv_confirm).performClick()
        var export: Intent? = null
        waitUntil("the export screen") {
            // Drains every started intent until null and keeps the first one for ExportActivity,
            // skipping any others started before it.
            generateSequence { shadowOf(screen).nextStartedActivity }
                .firstOrNull { it.component?.className == ExportActivity::class.java.name }?.also { export = it } != null
        }
        // The default of 0 makes a missing extra fail here.
        assertEquals(10097, export!!.getIntExtra("intent_click_position", 0))
        // Saving writes over the origin file, so decoding that path reads the saved picture.
        val saved = BitmapFactory.decodeFile(origin.path)
        assertEquals(background.sourceBitmap!!.width to background.sourceBitmap!!.height, saved.width to saved.height)
        assertEquals(colour, saved.getPixel(1, 1))
    }
}
