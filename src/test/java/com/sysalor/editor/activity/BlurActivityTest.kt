/*
 * Runs the blur screen the way the picker starts it, from a plain activity through
 * EditorServiceWrap.starBlurActivity, and builds BlurActivity from the recorded intent. The first
 * test recreates the screen and counts BlurFragment instances, so rebuilding must not add a second
 * fragment. The second test waits for the view to be laid out and loading to end, then picks the
 * circle shape. It taps export and checks three results: the bitmap in BitmapCache at full input
 * size, the ExportActivity intent, and the input file overwritten with a picture blurred only away
 * from the middle. With the main looper paused, every wait idles it until its condition holds.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.activity.EditorScreens.waitUntil
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.fragment.blur.BlurFragment
import com.sysalor.editor.view.blur.BlurView
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Blur as the picker opens it (jump type 7: EditorServiceWrap.starBlurActivity with the picture's
 * Uri): with the circle shape, the export tap writes the picture blurred outside the circle (through
 * the RenderScript blur's stand-in) and sharp inside it over the file, and hands it to the export
 * screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class BlurActivityTest {

    /**
     * Runs before each test.
     */
    @Before
    fun setUp() = EditorScreens.catchBackgroundCrashes()

    @Test
    fun aRecreatedScreenKeepsOneBlurFragment() {
        val file = EditorScreens.picture("blur-turn.png", 40, 80, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.starBlurActivity(picker, Uri.fromFile(file))
        val controller = Robolectric.buildActivity(BlurActivity::class.java, shadowOf(picker).nextStartedActivity).setup()
        // recreate rebuilds the activity from saved state and the fragment manager restores the
        // old fragment, so a screen that adds one again in onCreate would end up holding two.
        controller.recreate()
        // Pending fragment transactions run only when the paused looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        val blur = controller.get()
        val fragments = blur.supportFragmentManager.fragments.filterIsInstance<BlurFragment>()
        assertEquals(1, fragments.size)
        // The one fragment must also be the one found by the "Blur" tag.
        assertEquals(blur.supportFragmentManager.findFragmentByTag("Blur"), fragments[0])
    }

    @Test
    fun blurredPictureIsSavedAndExported() {
        // The checks below read red left of x=200 and blue right of it on this 400×800 picture.
        val file = EditorScreens.picture("blur-in.png", 400, 800, Color.RED, Color.BLUE)
        val picker = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.starBlurActivity(picker, Uri.fromFile(file))
        val start: Intent = shadowOf(picker).nextStartedActivity
        assertEquals(BlurActivity::class.java.name, start.component!!.className)

        val blur = Robolectric.buildActivity(BlurActivity::class.java, start).setup().get()
        val fragment = blur.supportFragmentManager.findFragmentByTag("Blur") as BlurFragment
        waitUntil("the picture in the blur view") {
            // A positive width means the blur view has been laid out; loading gone means the
            // picture is in it.
            fragment.blurView?.width?.let { it > 0 } == true &&
                fragment.binding?.viewLoading?.root?.visibility == View.GONE
        }

        // the circle shape: sharp inside the circle in the middle, blurred outside
        val shapes = fragment.binding!!.rvBlurFun
        // Position 1 is the circle shape, as the assertion below confirms.
        waitUntil("the shapes") { shapes.findViewHolderForAdapterPosition(1) != null }
        EditorScreens.resetClickGuard()
        shapes.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals(BlurView.SHAPE_CIRCLE, fragment.blurView!!.currentShape)

        BitmapCache.outputBitmap = null
        fragment.binding!!.ivExport.performClick()
        var export: Intent? = null
        // nextStartedActivity removes the intent from the queue, so `also` keeps it for the checks
        // below.
        waitUntil("the export screen") { shadowOf(blur).nextStartedActivity?.also { export = it } != null }
        assertEquals(ExportActivity::class.java.name, export!!.component!!.className)
        assertEquals(101131, export!!.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap
        assertNotNull(out)
        // The output keeps the input's full 400×800 size, not the view's.
        assertEquals(400, out!!.width)
        assertEquals(800, out.height)
        // Decoding the input path checks that export overwrote the original file.
        val saved = BitmapFactory.decodeFile(file.path)
        assertEquals(400, saved.width)
        // inside the circle the edge between red and blue stays sharp; far outside it, it is blurred
        assertEquals(Color.RED, saved.getPixel(198, 400))
        assertEquals(Color.BLUE, saved.getPixel(202, 400))
        // Near the top, at y=20, outside the circle, the blur mixes across the edge, so both
        // channels sit in 40..215 and neither is pure.
        for (x in listOf(198, 202)) {
            val edge = saved.getPixel(x, 20)
            assertTrue(Integer.toHexString(edge), Color.red(edge) in 40..215 && Color.blue(edge) in 40..215)
        }
        // Far from the edge, at x=20 and x=380, the blur has none of the other colour to mix in,
        // so the colours stay exact.
        assertEquals(Color.RED, saved.getPixel(20, 20))
        assertEquals(Color.BLUE, saved.getPixel(380, 20))
    }
}
