package com.sysalor.editor.fragment

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.activity.ScanActivity
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/**
 * Document scan: the scan screen, opened through the editor service with a picture, straightens
 * the marked quadrilateral (the image library's perspective transform) and then allows export.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ScanFragmentTest {

    private val crashes = java.util.concurrent.CopyOnWriteArrayList<Throwable>()

    @Test
    fun rectifyingTheMarkedAreaEnablesExport() {
        val app = RuntimeEnvironment.getApplication()
        // The app's crash handler ends the process; here a crash fails the test instead (but
        // Firebase's session service, which has no host here, answers its client with nothing).
        Thread.setDefaultUncaughtExceptionHandler { _, e ->
            if (e.stackTrace.none { it.className.startsWith("com.google.firebase.sessions") }) crashes.add(e)
        }
        val file = File(app.cacheDir, "page.png")
        file.outputStream().use {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        EditorServiceWrap.startScanActivity(host, Uri.fromFile(file))
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ScanActivity::class.java.name, intent.component!!.className)

        val scan = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        val fun_ = scan.findViewById<View>(R.id.iv_fun)
        val export = scan.findViewById<View>(R.id.iv_export)
        waitFor { scan.findViewById<android.view.ViewGroup>(R.id.fl_container).childCount > 0 }
        assertFalse(export.isEnabled)

        fun_.performClick()
        waitFor { export.isEnabled }
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            if (crashes.isNotEmpty()) throw AssertionError("crashed", crashes[0])
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached")
    }
}
