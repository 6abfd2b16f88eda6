/*
 * Routes share-sheet taps. Modes 0 to 2 log a share click with a target label and pass an app
 * package name to shareListener. Mode 3 passes "system" and closes the dialog, and any other mode
 * only closes it.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.prirara.retouch.R

class ShareBottomClickListener(val dialog: ShareBottomDialog, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // The event and action resource ids are turned into text with resToString, so they
                // match the literal target label in the same call.
                dialog.context?.analysis(R.string.anal_share.resToString(), "tiktok", R.string.anal_click.resToString())
                dialog.shareListener?.invoke("com.zhiliaoapp.musically")
            }
            1 -> {
                dialog.context?.analysis(R.string.anal_share.resToString(), "facebook", R.string.anal_click.resToString())
                dialog.shareListener?.invoke("com.facebook.katana")
            }
            2 -> {
                dialog.context?.analysis(R.string.anal_share.resToString(), "Instagram", R.string.anal_click.resToString())
                dialog.shareListener?.invoke("com.instagram.android")
            }
            3 -> {
                dialog.context?.analysis(R.string.anal_share.resToString(), "更多", R.string.anal_click.resToString())
                // Only mode 3 and the fallback mode dismiss. After modes 0 to 2 the sheet stays
                // showing.
                dialog.shareListener?.invoke("system")
                // The safe call skips dismissal when dialog.dialog is null.
                dialog.dialog?.dismiss()
            }
            else -> {
                dialog.dialog?.dismiss()
            }
        }
    }

}
