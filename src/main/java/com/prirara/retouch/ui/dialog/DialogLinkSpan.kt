/*
 * Styles link text inside the privacy dialogs in the accent color with no underline. Mode only
 * chooses which dialog class supplies the Context for the color lookup: 0 for
 * PrivacyAgreementDialog, anything else for PrivacyPolicyDialog.
 */
package com.prirara.retouch.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.prirara.retouch.R
import com.prirara.retouch.ui.base.BaseDialogFragment
import androidx.core.content.ContextCompat as ColorCompat

class DialogLinkSpan(val dialog: BaseDialogFragment, val mode: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
    }

    override fun updateDrawState(ds: TextPaint) {
        when (mode) {
            0 -> {
                // super runs first so the default link styling is in place, and then the color and
                // underline are overridden. requireContext throws if the dialog has no Context
                // when the text is drawn.
                super.updateDrawState(ds)
                ds.color = ColorCompat.getColor((dialog as PrivacyAgreementDialog).requireContext(), R.color.colorAccent)
                ds.isUnderlineText = false
            }
            else -> {
                super.updateDrawState(ds)
                ds.color = ColorCompat.getColor((dialog as PrivacyPolicyDialog).requireContext(), R.color.colorAccent)
                ds.isUnderlineText = false
            }
        }

    }
}
