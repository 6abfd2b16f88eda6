/*
 * Shows the text color picker, hides the soft keyboard and clears focus from the online background
 * fragment, in that order.
 */
package com.sysalor.editor.activity

import android.view.View

class OnlineBgHideKeyboardCallback(private val activity: ReplaceBgActivity) : Function0<Unit> {
    override fun invoke() {
        activity.binding?.run {
            flTextColorPicker.visibility = View.VISIBLE
        }
        activity.keyboardUtil.hideSoftKeyboard(activity)
        activity.onlineBgFragment?.clearFocus()
    }
}
