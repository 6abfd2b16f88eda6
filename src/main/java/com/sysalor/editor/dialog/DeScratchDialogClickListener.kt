/*
 * Calls the dialog's onClickListener with 999 for mode 0 or 998 for every other mode, if it is
 * set, and dismisses the dialog in both cases.
 */
package com.sysalor.editor.dialog

import android.view.View

class DeScratchDialogClickListener(
    private val dialog: DeScratchDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.onClickListener?.invoke(999)
                dialog.dismiss()
            }
            else -> {
                dialog.onClickListener?.invoke(998)
                dialog.dismiss()
            }
        }
    }
}
