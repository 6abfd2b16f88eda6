/*
 * Builds a link span for the AI cutout dialog: tapping it passes url and title to
 * MaterialApi2.startWeb, and the text is drawn in the accent color without an underline.
 */
package com.prirara.retouch.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.prirara.retouch.R
import com.sysalor.material.api.MaterialApi2

class UrlClickableSpan(
    private val dialog: AiCutoutPermissionDialog,
    private val url: String,
    private val title: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        MaterialApi2.startWeb(dialog.requireContext(), url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // requireContext throws if the dialog is no longer attached to a context.
        ds.color = ContextCompat.getColor(dialog.requireContext(), R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
