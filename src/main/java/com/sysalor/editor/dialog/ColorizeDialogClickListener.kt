/*
 * Forwards a click to the dialog's onClickListener, 999 for mode 0 and 998 otherwise, skipping it
 * when null, then always dismisses the dialog.
 */
package com.sysalor.editor.dialog

import android.view.View

class ColorizeDialogClickListener(
    private val dialog: ColorizeDialog,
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
