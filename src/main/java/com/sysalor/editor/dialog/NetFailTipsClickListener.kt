/*
 * Handles NetFailTipsDialog button clicks by always dismissing the dialog first. Mode 0 then
 * invokes closeListener and any other mode invokes retryListener, each only if it is set.
 */
package com.sysalor.editor.dialog

import android.view.View

internal class NetFailTipsClickListener(
    private val dialog: NetFailTipsDialog,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                dialog.dismiss()
                dialog.closeListener?.invoke()
            }
            else -> {
                dialog.dismiss()
                dialog.retryListener?.invoke()
            }
        }
    }
}
