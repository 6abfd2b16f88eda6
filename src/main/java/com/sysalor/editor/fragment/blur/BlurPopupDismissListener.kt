/*
 * Clears the fragment's loaded flag each time the popup it listens to is dismissed.
 */
package com.sysalor.editor.fragment.blur

import android.widget.PopupWindow

class BlurPopupDismissListener(
    val fragment: BlurFragment
) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.loaded = false
    }
}
