/*
 * Clears the activity's shown flag for the popup that closed: index 0 resets optionsPopupShown,
 * and any other index resets strokePopupShown.
 */
package com.sysalor.editor.activity

import android.widget.PopupWindow

class ReplaceBgDismissListener(private val activity: ReplaceBgActivity2,
                               private val index: Int ) : PopupWindow.OnDismissListener {

    override fun onDismiss() {
        when(index) {
            0-> {
                activity.optionsPopupShown = false
            }
            else-> {
                activity.strokePopupShown = false
            }
        }
    }
}
