/*
 * Clears the fragment's isProcessing flag when the attached popup is dismissed.
 */
package com.sysalor.editor.fragment.cutout

import android.widget.PopupWindow

class PopupDismissListener(
    val fragment: CutoutFragment
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        fragment.isProcessing = false
    }
}
