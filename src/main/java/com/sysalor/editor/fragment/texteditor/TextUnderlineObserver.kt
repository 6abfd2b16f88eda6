/*
 * Observes an underline-tab value. Index 0 takes a Boolean, and false clears the underline color
 * and state and unselects the swatches. Any other index takes an Int alpha.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.Observer

class TextUnderlineObserver(
    private val fragment: TextTabUnderlineFragment,
    private val index: Int
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                fragment.apply {
                    if (!(t as Boolean)) {
                        textProxy?.setTextUnderLineColor(0)
                        textProxy?.setTextUnderLineState(false)
                        colorRecycler?.let { colorAdapter?.unSelectAll(it) }
                    }
                }
            }
            else -> {
                fragment.apply {
                    (t as Int?).run {
                        // The proxy receives the raw alpha, while the bar receives alpha / 2.55 +
                        // 0.5, so 51 gives 20.5.
                        textProxy?.setTextUnderLineAlpha(this!!)
                        // Alpha 0..255 shown as percent
                        alphaSeekBar?.setProgress((this ?: 255) / 2.55f + 0.5f)
                    }
                }
            }
        }
    }
}
