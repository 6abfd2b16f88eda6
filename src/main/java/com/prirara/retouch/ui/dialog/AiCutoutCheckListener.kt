/*
 * Enables the dialog's continue button only while the checkbox is checked, and disables it again
 * when unchecked.
 */
package com.prirara.retouch.ui.dialog

import android.widget.CompoundButton

class AiCutoutCheckListener(
    private val dialog: AiCutoutPermissionDialog
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        dialog.binding?.tvContinue?.isEnabled = isChecked
    }
}
