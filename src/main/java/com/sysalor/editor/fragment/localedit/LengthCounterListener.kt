/*
 * Text-change callback that shows the clear button only for non-empty text and updates the length
 * label.
 */
package com.sysalor.editor.fragment.localedit

import android.view.View

class LengthCounterListener(val fragment: LocalEditFragment) : (CharSequence?, Int, Int, Int) -> Unit {
    override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Null text counts as length 0, which hides the clear button and shows "0/200".
        val length = text?.length ?: 0
        fragment.binding?.ivClear?.visibility =
            if (length > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        fragment.binding?.tvLength?.text = "${length}/200"
    }
}
