/*
 * Shows the activity's background view while the colour picker is visible and removes it from the
 * layout otherwise.
 */
package com.sysalor.editor.activity

import android.view.View

class ColorPickerVisibilityCallback(private val activity: ReplaceBgActivity2) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        activity.binding.viewBg.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
