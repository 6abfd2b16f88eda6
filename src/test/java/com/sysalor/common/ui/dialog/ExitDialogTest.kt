/*
 * Checks the editing screen's back handling under Robolectric with a paused main looper. A PNG
 * written into app storage goes through EditorServiceWrap.startScanActivity from a plain host
 * activity, and the intent that call recorded builds ScanActivity. After each back press the main
 * looper is idled so the "exitDialog" fragment is committed and has its view before its buttons
 * are clicked. Cancel is tried before confirm because confirm finishes the activity.
 */
package com.sysalor.common.ui.dialog

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sysalor.common.R
import com.sysalor.editor.activity.ScanActivity
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.LooperMode
import java.io.File

/**
 * Back on an editing screen asks before leaving: cancel keeps the screen, confirm closes it.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ExitDialogTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    @Test
    fun backAsksAndOnlyConfirmLeaves() {
        val app = RuntimeEnvironment.getApplication()
        // The file sits in a subfolder of filesDir, so its parent folder is created before the
        // stream opens.
        val file = File(app.filesDir, "Project/exit.png")
        file.parentFile!!.mkdirs()
        // A 40×40 bitmap saved as PNG gives the screen a picture it can decode; `use` closes the
        // stream so the file is complete before ScanActivity reads it.
        file.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        EditorServiceWrap.startScanActivity(host, Uri.fromFile(file))
        // Nothing is launched under Robolectric; nextStartedActivity takes the intent the wrapper
        // built off the shadow's queue.
        val intent: Intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(ScanActivity::class.java, intent).setup().get()
        // With the looper paused, work posted during setup runs only when idled here.
        shadowOf(Looper.getMainLooper()).idle()

        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // The non-null cast fails the test here if back added no dialog under that tag.
        var dialog = activity.supportFragmentManager.findFragmentByTag("exitDialog") as ExitDialog
        assertNotNull(dialog.view)
        // The idle that follows lets the dismissal run before isAdded is read.
        dialog.requireView().findViewById<View>(R.id.tv_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertFalse(dialog.isAdded)

        // Back must ask again, so the dialog is looked up anew rather than reusing the removed
        // one.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        dialog = activity.supportFragmentManager.findFragmentByTag("exitDialog") as ExitDialog
        dialog.requireView().findViewById<View>(R.id.tv_sure).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // isFinishing is true as soon as finish() runs, so the activity need not be destroyed.
        assertTrue(activity.isFinishing)
    }
}
