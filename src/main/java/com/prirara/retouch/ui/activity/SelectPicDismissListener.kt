/*
 * Switches SelectPicActivity back to tab 0 whenever the attached popup window is dismissed.
 */
package com.prirara.retouch.ui.activity

import android.widget.PopupWindow

class SelectPicDismissListener(private val activity: SelectPicActivity) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        activity.showTab(0)
    }
}
