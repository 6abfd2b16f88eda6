/*
 * Handles TipsDialog button clicks by passing the clicked view's id to the dialog's
 * onClickListener, if set, and then dismissing the dialog, so a single listener can tell the
 * buttons apart by id.
 */
package com.sysalor.editor.dialog

import android.view.View

internal class TipsClickListener(
    private val dialog: TipsDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            1 -> {
                dialog.onClickListener?.invoke(v.id)

                dialog.dismiss()
            }
            else -> {
                dialog.onClickListener?.invoke(v.id)

                dialog.dismiss()
            }
        }
    }
}
