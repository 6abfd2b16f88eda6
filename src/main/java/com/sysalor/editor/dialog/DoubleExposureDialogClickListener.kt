/*
 * Forwards a click to the dialog's onClickListener, 1000 for mode 0 and 1001 otherwise, skipping
 * it when null, then always dismisses the dialog.
 */
package com.sysalor.editor.dialog

import android.view.View

class DoubleExposureDialogClickListener(
    private val dialog: DoubleExposureDialog,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.onClickListener?.invoke(1000)
                dialog.dismiss()
            }
            else -> {
                dialog.onClickListener?.invoke(1001)
                dialog.dismiss()
            }
        }
    }
}
