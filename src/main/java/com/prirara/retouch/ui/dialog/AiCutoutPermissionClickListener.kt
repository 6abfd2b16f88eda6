/*
 * Handles the AI cutout dialog's two buttons according to type: 0 only dismisses, and any other
 * value records an analytics event and saves the user's agreement before dismissing.
 */
package com.prirara.retouch.ui.dialog

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.SPUtil
import com.prirara.retouch.R

class AiCutoutPermissionClickListener(
    private val dialog: AiCutoutPermissionDialog,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> { // cancel
                dialog.dismiss()
            }
            else -> { // ok
                dialog.context?.let {
                    analysis(it, R.string.anal_cutout_9)
                }
                // Later checks read this flag and then skip the dialog entirely.
                SPUtil.setSP("sp_agree_use_ai_cutout_service", true)
                dialog.dismiss()
            }
        }
    }
}
