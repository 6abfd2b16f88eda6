/*
 * Drives the colour picker dialog shown by ColorPickerServiceWrap on a bare AppCompatActivity and
 * finds it by its fragment tag. It checks the string handed to the callback, once for a colour
 * picked by touch and once for a hex value typed on the keypad. Every callback result is collected
 * in a list, so the assertions also prove the callback fired exactly once.
 */
package com.prirara.retouch.ui.dialog

import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.prirara.retouch.R
import com.sysalor.router.service.colorpicker.wrap.ColorPickerServiceWrap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import com.prirara.retouch.BackgroundCrashes
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The colour picker as the editor's screens open it (through the colour-picker service): a colour
 * dragged on the picker comes back to the caller as a colour string when OK is tapped.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ColorPickerDialogTest {

    @get:Rule
    val crashes = BackgroundCrashes()

    @Test
    fun theDraggedColourIsHandedBackAsAColourString() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        ColorPickerServiceWrap.showColorPicker(activity.supportFragmentManager) { picked += it }
        shadowOf(Looper.getMainLooper()).idle()
        // The service adds the dialog under the tag colorPicker; the cast fails if another
        // fragment holds that tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("colorPicker") as ColorPickerDialog
        val root = dialog.requireDialog().window!!.decorView
        // The dialog's window is measured and laid out at 1080 by 1920 so the picker has a real
        // size before touch events are sent at its corner.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)

        // the picker's left edge at the top is pure red (hue 0, full saturation)
        val picker = dialog.colorPicker
        val t = SystemClock.uptimeMillis()
        // Down and up share the same down time and the same point (0, 0); the up is stamped 10 ms
        // later.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 0f, 0f, 0))
        shadowOf(Looper.getMainLooper()).idle()
        root.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("#FF0000"), picked)
        // Parsing the string back must give opaque Color.RED, so the callback's format has to be
        // one that Color.parseColor accepts.
        assertEquals(Color.RED, Color.parseColor(picked[0]))
        assertFalse(dialog.isAdded)
    }

    @Test
    fun aTypedColourIsHandedBackWhenOkIsTapped() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val picked = mutableListOf<String>()
        ColorPickerServiceWrap.showColorPicker(activity.supportFragmentManager) { picked += it }
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("colorPicker") as ColorPickerDialog
        val root = dialog.requireDialog().window!!.decorView

        // the keypad: clear the shown value, type 12AB34 and confirm it, then the main OK
        root.findViewById<View>(R.id.tv_color_value).performClick()
        // Six deletes empty a six-digit value before the new one is typed; tv_ok only confirms the
        // keypad, and btn_ok hands the colour back.
        repeat(6) { root.findViewById<View>(R.id.iv_delete).performClick() }
        listOf(R.id.tv_1, R.id.tv_2, R.id.tv_A, R.id.tv_B, R.id.tv_3, R.id.tv_4)
            .forEach { root.findViewById<View>(it).performClick() }
        root.findViewById<View>(R.id.tv_ok).performClick()
        root.findViewById<View>(R.id.btn_ok).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("#12AB34"), picked)
    }
}
