package com.prirara.retouch.ui.activity

import android.graphics.Bitmap
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.prirara.retouch.R
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** Export as an editing screen hands its picture over through the export service. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportActivityTest {

    private fun openExport(): ExportActivity {
        // The drafts on the home screen export a saved picture the same way the editors do.
        val editor = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        ExportServiceWrap.exportImage(editor, 101, Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888), null)
        val started = generateSequence { shadowOf(editor).nextStartedActivityForResult }
            .first { it.intent.component?.className == ExportActivity::class.java.name }
        assertEquals(101, started.requestCode)
        val export = Robolectric.buildActivity(ExportActivity::class.java, started.intent).setup().get()
        // The screen picks its default size once the day's record is read.
        val sizes = listOf(R.id.tv_size_high, R.id.tv_size_mid, R.id.tv_size_low).map { export.findViewById<View>(it) }
        waitFor { sizes.firstOrNull { it.isSelected } }
        return export
    }

    @Test
    fun pngAtItsOwnSizeIsSavedToTheGallery() {
        val export = openExport()
        export.findViewById<View>(R.id.tv_png).performClick()
        export.findViewById<View>(R.id.tv_size_low).performClick()
        export.findViewById<View>(R.id.tv_export).performClick()
        waitFor { export.isFinishing.takeIf { it } }

        val saved = shadowOf(export.contentResolver).insertStatements.last().contentValues
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".PNG"))
        assertEquals("DCIM/ImageX/MyWorks", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
    }

    @Test
    fun highQualityForNonVipGoesThroughEnhance() {
        val export = openExport()
        val before = shadowOf(export.contentResolver).insertStatements.size
        export.findViewById<View>(R.id.tv_size_high).performClick()
        export.findViewById<View>(R.id.tv_export).performClick()
        assertNotNull(waitFor { export.supportFragmentManager.findFragmentByTag("ExportLoadingDialog") })
        assertEquals(before, shadowOf(export.contentResolver).insertStatements.size)
        assertFalse(export.isFinishing)
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("nothing came")
    }
}
