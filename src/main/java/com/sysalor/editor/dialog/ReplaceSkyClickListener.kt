/*
 * Handles ReplaceSkyDialog button clicks. Mode 0 reports 1000 and any other mode reports 1001 to
 * the dialog's onClickListener, if set, and the dialog is dismissed after that callback runs.
 */
package com.sysalor.editor.dialog

import android.view.View

internal class ReplaceSkyClickListener(
    private val dialog: ReplaceSkyDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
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
