/*
 * Reacts to soft-keyboard visibility changes for one of two screens, chosen by kind. With 0 a
 * shown keyboard collapses the color picker and hides the text color frame; any other kind only
 * records visibility.
 */
package com.sysalor.editor.activity

import android.view.View
import com.sysalor.common.util.KeyboardUtil
import com.sysalor.editor.fragment.ColorPickerFragment

class KeyboardVisibilityListener(
    private val activity: BaseActivity,
    private val kind: Int)
    : KeyboardUtil.IKeyBoardVisibleListener {

    override fun onSoftKeyBoardVisible(visible: Boolean, windowBottom: Int) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind does not match the activity's real
                // type.
                val activity = activity as ReplaceBgActivity

                if (visible) {
                    val colorPickerFragment: ColorPickerFragment? = activity.colorFragment

                    colorPickerFragment?.expand = false

                    activity.binding?.flTextColorPicker?.visibility = View.GONE
                }
            }
            else -> {
                val activity = activity as TextEditActivity
                activity.keyboardEnabled = visible
            }
        }
    }
}
