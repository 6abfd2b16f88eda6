package com.prirara.retouch.ui.activity

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.prirara.retouch.R
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import standin.StandInServers
import java.io.File
import java.time.Duration

/**
 * Export as an editing screen hands its picture over through the export service; a larger size for
 * a user without VIP goes through the AI server's enhance (the stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExportActivityTest {

    /** The device's gallery (MediaStore), keeping each inserted row and the file written for it. */
    class Gallery : ContentProvider() {
        val rows = mutableListOf<ContentValues>()
        val files = mutableListOf<File>()
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            rows.add(ContentValues(values))
            files.add(File(context!!.cacheDir, "gallery-${rows.size}"))
            return ContentUris.withAppendedId(uri, rows.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[ContentUris.parseId(uri).toInt() - 1], ParcelFileDescriptor.parseMode(mode))
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        // The app reads the AI server's address as it starts, before any @Before.
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    private lateinit var gallery: Gallery

    private fun openExport(): ExportActivity {
        gallery = Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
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
        // Once the picture is written the screen returns to home.
        waitFor {
            shadowOf(export).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == HomeActivity::class.java.name }
        }
        val saved = gallery.rows.single()
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".PNG"))
        assertEquals("DCIM/ImageX/MyWorks", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH))
        val bytes = gallery.files.single().readBytes()
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(800, picture.width)
        assertEquals(600, picture.height)
    }

    @Test
    fun highQualityForNonVipGoesThroughEnhance() {
        // the AI requests carry the device's id
        com.sysalor.editor.activity.Servers.setAndroidId()
        val export = openExport()
        export.findViewById<View>(R.id.tv_size_high).performClick()
        export.findViewById<View>(R.id.tv_export).performClick()
        assertNotNull(waitFor { export.supportFragmentManager.findFragmentByTag("ExportLoadingDialog") })
        // the AI server's enhanced picture, at twice the size, is saved to the gallery
        waitFor { gallery.rows.firstOrNull() }
        waitFor { export.isFinishing.takeIf { it } }
        val bytes = gallery.files.single().readBytes()
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(1600 to 1200, picture.width to picture.height)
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
