/*
 * Builds a 200x160 red picture with a green middle half, saves it, and starts ScanActivity through
 * EditorServiceWrap.startScanActivity from a host activity, building the screen from the recorded
 * intent. The test taps iv_fun, waits until iv_export is enabled, taps it, and then checks the
 * export intent, BitmapCache.outputBitmap and the overwritten file. Because the looper is paused,
 * idle and waitFor advance the main looper by hand, and find walks the view tree for the ScanView.
 */
package com.sysalor.editor.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.sysalor.editor.view.scan.ScanView
import androidx.appcompat.app.AppCompatActivity
import com.prirara.retouch.ui.activity.ExportActivity
import com.sysalor.editor.R
import com.sysalor.editor.cache.BitmapCache
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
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
import java.io.File
import java.time.Duration
import kotlin.math.abs

/**
 * Perspective scan as the picker opens it (a file Uri through the editor service): the preset
 * selection, the middle half of the picture, is straightened, then exported to the export page.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanActivityTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    @Test
    fun theSelectionIsStraightenedAndExported() {
        val app = RuntimeEnvironment.getApplication()
        // 200x160, green in the middle half (the preset selection), red around it
        val picture = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888)
        for (y in 0 until 160) for (x in 0 until 200) {
            // x 50 until 150 and y 40 until 120 make a 100 by 80 green block, the shape the result
            // is checked against.
            picture.setPixel(x, y, if (x in 50 until 150 && y in 40 until 120) Color.GREEN else Color.RED)
        }
        // The Project folder does not exist yet, so mkdirs must run before the file is written.
        val file = File(app.filesDir, "Project/scan.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }

        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EditorServiceWrap.startScanActivity(host, Uri.fromFile(file))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, intent.component!!.className)
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        // Waits until the ScanView is found and has a width, then gives the looper another 600 ms.
        waitFor("scan view") { find(activity.window.decorView)?.takeIf { it.width > 0 } }
        idle(600)

        activity.findViewById<View>(R.id.iv_fun).performClick()
        // takeIf turns false into null, so waitFor keeps polling until export is enabled.
        waitFor("straightened picture") { activity.findViewById<View>(R.id.iv_export).isEnabled.takeIf { it } }
        idle(600)
        activity.findViewById<View>(R.id.iv_export).performClick()
        val export = waitFor("export page") { shadowOf(activity).nextStartedActivity }

        assertEquals(ExportActivity::class.java.name, export.component!!.className)
        assertEquals(101142, export.getIntExtra("intent_click_position", 0))
        val out = BitmapCache.outputBitmap!!
        // the straightened selection keeps its 100:80 shape and holds only the green part
        assertTrue("shape ${out.width}x${out.height}", abs(out.width * 80f / out.height - 100f) < 5f)
        var green = 0
        val n = 20
        // i and j start at 1, so the samples avoid the left and top edges; 19 x 19 = 361 points
        // are tested.
        for (i in 1 until n) for (j in 1 until n) {
            val c = out.getPixel(out.width * i / n, out.height * j / n)
            if (Color.green(c) > 200 && Color.red(c) < 60) green++
        }
        // 361 * 9 / 10 is 324 in integer division, so at least 325 samples must be green.
        assertTrue("green samples $green of ${(n - 1) * (n - 1)}", green > (n - 1) * (n - 1) * 9 / 10)
        // the picture file is overwritten with the result
        val saved = file.inputStream().use { BitmapFactory.decodeStream(it) }
        assertEquals(out.width, saved.width)
        assertEquals(out.height, saved.height)
    }

    /**
     * Depth first, returning the first ScanView found in child order, or null if there is none.
     */
    private fun find(view: View): ScanView? = when (view) {
        is ScanView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Makes up to 100 rounds of 100 ms of looper time plus 50 ms of real sleep, and returns the
     * first non-null value; otherwise it fails with the name of what was awaited.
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
