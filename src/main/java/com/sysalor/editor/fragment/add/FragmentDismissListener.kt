/*
 * Clears the fragment's blendSelected flag when a popup window is dismissed.
 */
package com.sysalor.editor.fragment.add

import android.widget.PopupWindow

class FragmentDismissListener(val fragment: AddFragment) : PopupWindow.OnDismissListener {
    override fun onDismiss() {
        fragment.blendSelected = false
    }
}
