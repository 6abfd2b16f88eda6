/*
 * Closes the export loading dialog on click. Mode 0 also passes the clicked view's id to the
 * viewModel callback after the dialog is dismissed.
 */
package com.prirara.retouch.ui.dialog

import android.view.View

class ExportLoadingClickListener(val dialog: ExportLoadingDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.viewModel?.invoke(v.id)
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
