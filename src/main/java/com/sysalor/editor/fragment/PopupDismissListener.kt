/*
 * Clears one flag on the fragment when a popup closes, with the action code choosing which
 * fragment class and flag.
 */
package com.sysalor.editor.fragment

import android.widget.PopupWindow

class PopupDismissListener(
    val fragment: BaseFragment,
    val action: Int
) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when (action) {
            // The action must match the fragment's class, or the cast throws ClassCastException.
            0 -> {
                (fragment as EditorStickerFragment).ready = false
            }
            1 -> {
                (fragment as EditorStickerFragment2).popupShowing = false
            }
            2 -> {
                (fragment as EditorTextFragment).isChildLoaded = false
            }
            else -> {
                (fragment as EditorTextFragment2).editDirty = false
            }
        }
    }
}
