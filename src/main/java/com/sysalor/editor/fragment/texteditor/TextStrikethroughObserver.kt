/*
 * Observes a strikethrough-tab value whose meaning depends on the index. Index 0 takes an Int
 * color, applies it to the proxy and reselects the matching swatch. Indexes 1 and 2 take Boolean
 * flags, where false clears a line and unselects all swatches. Any other index takes an Int alpha.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.Observer

class TextStrikethroughObserver(private val fragment: TextTabStrikethroughFragment, private val index: Int) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                fragment.apply {
                    // A null color throws at the !! below, before selectItemByColor runs.
                    val color = t as Int?
                    textProxy?.setTextDeleteLineColor(color!!)
                    selectItemByColor(colorAdapter, color)
                }
            }
            1 -> {
                fragment.apply {
                    if (!(t as Boolean)) {
                        textProxy?.setTextDeleteLineState(false)
                        textProxy?.setTextDeleteLineColor(0)
                        colorRecyclerView?.let { colorAdapter?.unSelectAll(it) }
                    }
                }
            }
            2 -> {
                fragment.apply {
                    if (!(t as Boolean)) {
                        textProxy?.setTextUnderLineState(false)
                        textProxy?.setTextUnderLineColor(0)
                        colorRecyclerView?.let { colorAdapter?.unSelectAll(it) }
                    }
                }
            }
            else -> {
                fragment.apply {
                    (t as Int?).run {
                        // The proxy receives the raw alpha. The bar receives it as a percent plus
                        // 0.5, so 128 gives about 50.7 and 255 gives 100.5.
                        textProxy?.setTextDeleteLineAlpha(this!!)
                        // Alpha 0..255 shown as percent
                        opacitySeekBar?.setProgress((this ?: 255) / 2.55f + 0.5f)
                    }
                }
            }
        }
    }
}
