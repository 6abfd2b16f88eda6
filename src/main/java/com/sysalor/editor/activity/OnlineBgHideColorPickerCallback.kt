/*
 * Collapses the color fragment and hides the text color picker; each step is skipped if its
 * reference is null.
 */
package com.sysalor.editor.activity

import android.view.View

class OnlineBgHideColorPickerCallback(private val activity: ReplaceBgActivity) : Function0<Unit> {
    override fun invoke() {
        activity.colorFragment?.setExpand(false)
        activity.binding?.flTextColorPicker?.visibility = View.GONE
    }
}
