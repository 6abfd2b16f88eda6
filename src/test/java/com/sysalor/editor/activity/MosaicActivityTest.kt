/*
 * Drives the mosaic screen end to end under Robolectric with a paused main looper. It seeds
 * BitmapCache with a checkerboard picture, starts the activity and waits for its EditorView to be
 * laid out, then drags a horizontal stroke across it and taps export. The result is read back from
 * BitmapCache.outputBitmap, so the cache is set and any old output cleared before the activity
 * starts. Time moves only through idle and waitFor, which run the queued main-thread work.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.editor.view.editor.EditorView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import com.prirara.retouch.BackgroundCrashes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * The mosaic screen as the editor opens it (no picture Uri, the picture in BitmapCache.inputBitmap):
 * a brush stroke across the picture, then export hands the mosaicked picture back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class MosaicActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    @Test
    fun aStrokeIsMosaickedAndHandedBackToTheEditor() {
        val app = RuntimeEnvironment.getApplication()
        val input = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)
        for (y in 0 until 200) for (x in 0 until 200) {
            // Alternates red and blue in 4-pixel squares. For example, (5,2) gives 1+0, which is
            // odd, so it is blue. The fine detail makes any rewrite of pixels under the stroke
            // show up in the comparison.
            input.setPixel(x, y, if ((x / 4 + y / 4) % 2 == 0) Color.RED else Color.BLUE)
        }
        BitmapCache.inputBitmap = input
        // Cleared so the later assertion reads this run's export and not a bitmap left by an
        // earlier test.
        BitmapCache.outputBitmap = null

        val activity = Robolectric.buildActivity(MosaicActivity::class.java, Intent(app, MosaicActivity::class.java))
            .setup().get()
        // Polls until the EditorView inside fl_editor has a nonzero width, since the drag
        // coordinates are fractions of that width.
        val editorView = waitFor("editor view") {
            activity.findViewById<FrameLayout>(R.id.fl_editor)?.let { (0 until it.childCount).map(it::getChildAt) }
                ?.filterIsInstance<EditorView>()?.firstOrNull()?.takeIf { it.width > 0 }
        }
        // the first mosaic style is applied when the list comes up
        idle(1000)

        // A level stroke through mid-height, from 20% to 80% of the width. These are the same
        // fractions as columns 40 to 159 and row 100 of the 200-pixel scaled output checked below.
        drag(editorView, editorView.width * 0.2f, editorView.height * 0.5f, editorView.width * 0.8f, editorView.height * 0.5f)
        activity.findViewById<View>(R.id.iv_export).performClick()
        // takeIf turns false into null, so waitFor keeps polling until the activity finishes.
        waitFor("result") { activity.isFinishing.takeIf { it } }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val output = BitmapCache.outputBitmap
        assertNotNull(output)
        // Scaled to the input's 200 by 200 without filtering, so each pixel lines up with the
        // input pixel it is compared to.
        val scaled = Bitmap.createScaledBitmap(output!!, 200, 200, false)
        var changed = 0
        // More than 30 of the 120 columns on the stroke row must differ. Row 10, far from the
        // stroke, may differ in fewer than 10.
        for (x in 40 until 160) if (scaled.getPixel(x, 100) != input.getPixel(x, 100)) changed++
        assertTrue("stroke row unchanged ($changed px)", changed > 30)
        var outside = 0
        for (x in 40 until 160) if (scaled.getPixel(x, 10) != input.getPixel(x, 10)) outside++
        assertTrue("rows away from the stroke changed ($outside px)", outside < 10)
    }

    private fun drag(view: View, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        // Sends one DOWN, twenty MOVE events 20 ms apart and an UP at 440 ms. For example, move 10
        // lands at the stroke's midpoint. idle then runs the work the touches queued.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        for (i in 1..20) {
            val x = x0 + (x1 - x0) * i / 20
            val y = y0 + (y1 - y0) * i / 20
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20L, MotionEvent.ACTION_MOVE, x, y, 0))
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 440, MotionEvent.ACTION_UP, x1, y1, 0))
        idle(100)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Each of up to 100 rounds advances the looper 100 ms and sleeps 50 ms of real time so
     * background threads can progress. The first non-null result is returned; otherwise an
     * AssertionError names what was awaited.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(100) {
            idle(100)
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("no $what")
    }
}
