/*
 * Starts the mosaic editor with a small cached input bitmap and taps its tutorial icon. It checks
 * that exactly one LookingForInspirationDialog is shown and that its close icon removes it.
 */
package com.prirara.retouch.ui.dialog.tutorial

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import com.sysalor.editor.activity.MosaicActivity
import com.sysalor.editor.cache.BitmapCache
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.prirara.retouch.BackgroundCrashes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * A screen's tutorial button opens the tutorial list through the tutorial service, and its close
 * button closes it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TutorialsDialogTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    @Test
    fun theTutorialButtonOpensTheListAndCloseClosesIt() {
        val app = RuntimeEnvironment.getApplication()
        // The editor is handed a 40 by 40 picture through BitmapCache before it is built.
        BitmapCache.inputBitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        val activity = Robolectric.buildActivity(MosaicActivity::class.java, Intent(app, MosaicActivity::class.java))
            .setup().get()
        idle(500)

        activity.findViewById<View>(com.sysalor.editor.R.id.iv_tutorial).performClick()
        idle(100)
        // single() fails if the tap added no dialog or more than one.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<LookingForInspirationDialog>().single()
        assertTrue(dialog.requireDialog().isShowing)

        dialog.requireDialog().findViewById<View>(com.prirara.retouch.R.id.iv_close).performClick()
        idle(100)
        assertFalse(dialog.isAdded)
    }

    /**
     * Advances only the main looper's virtual clock; no real time passes.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Polls get up to 100 times, each after 100 ms of looper time and followed by 100 ms of real
     * sleep. It returns the first non-null value or throws an AssertionError that names what was
     * awaited.
     */
    private fun <T> waitFor(what: String, get: () -> T?): T {
        repeat(100) {
            idle(100)
            get()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no $what")
    }
}
