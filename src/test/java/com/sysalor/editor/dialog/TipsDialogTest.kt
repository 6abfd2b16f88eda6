/*
 * Shows a TipsDialog in a bare AppCompatActivity, taps its confirm view, and expects the listener
 * to get exactly that view's id and the dialog to be removed.
 */
package com.sysalor.editor.dialog

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.prirara.retouch.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipsDialogTest {

    @Test
    fun aButtonReportsItsIdAndClosesTheDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val clicked = mutableListOf<Int>()
        val dialog = TipsDialog().apply { onClickListener = { clicked += it } }
        dialog.show(activity.supportFragmentManager, TipsDialog.TAG)
        // show() commits the fragment asynchronously; idling the main looper runs that transaction
        // so requireDialog() finds a dialog.
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireDialog().findViewById<android.view.View>(R.id.tv_sure).performClick()
        // The dismissal is also queued, so isAdded turns false only after this second idle.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(R.id.tv_sure), clicked)
        assertFalse(dialog.isAdded)
    }
}
