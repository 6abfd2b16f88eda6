package com.prirara.retouch.ui.dialog

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.prirara.retouch.R
import com.prirara.retouch.ui.activity.FestivalWebActivity

/**
 * Opens url in FestivalWebActivity under the given title. The link is drawn in the accent colour
 * without an underline.
 */
class UrlClickableSpan(
    private val dialog: AiCutoutPermissionDialog,
    private val url: String,
    private val title: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        FestivalWebActivity.startActivity(dialog.requireContext(), url, title)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = ContextCompat.getColor(dialog.requireContext(), R.color.colorAccent)
        ds.isUnderlineText = false
    }
}
