/*
 * Clears the fragment's isPopupShowing flag each time the popup closes.
 */
package com.sysalor.editor.fragment.doubleexposure

import android.widget.PopupWindow

class PopupDismissListener(
    val fragment: DoubleExposureFragment
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.isPopupShowing = false
    }
}
