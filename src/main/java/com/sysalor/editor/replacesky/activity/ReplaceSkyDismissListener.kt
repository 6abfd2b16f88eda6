/*
 * Clears the activity's options-popup flag whenever that popup window is dismissed.
 */
package com.sysalor.editor.replacesky.activity

import android.widget.PopupWindow

class ReplaceSkyDismissListener(
    private val activity: ReplaceSkyActivity,
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        activity.optionsPopupShowing = false
    }
}
