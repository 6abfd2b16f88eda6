/*
 * Observes LiveData for the text outline tab, and the branch picks what it updates. A stroke width
 * goes to the text and shows on the size seek bar at five times its value. A false flag clears the
 * outline color selection. An alpha goes to the stroke and shows on the alpha seek bar.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.Observer

/**
 * Branch 0 expects a Float stroke width, branch 1 a Boolean, and any other branch an Int stroke alpha.
 */
class TextTabOutlineObserver(private val fragment: TextTabOutlineFragment, private val branch: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                val size = t as Float?
                with(fragment) {
                    textProxy?.setTextStrokeWidth(size!!)
                    // Width 4f gives progress 20f; unlike the alpha branch, no 0.5 offset is
                    // added.
                    sizeSeekBar?.setProgress(size!! * 5f)
                }
            }
            1 -> {
                // A true value leaves the color selection as it is.
                if (!(t as Boolean)) {
                    with(fragment) {
                        colorRecycler?.let { colorAdapter?.unSelectAll(it) }
                    }
                }
            }
            else -> {
                val alpha = t as Int?
                with(fragment) {
                    // For example, alpha 255 gives 255 / 2.55 + 0.5 = 100.5 on the seek bar.
                    textProxy?.setTextStrokeAlpha(alpha!!)
                    // alpha 0..255 shown as progress 0..100
                    alphaSeekBar?.setProgress((alpha?.toFloat() ?: 255f) / 2.55f + 0.5f)
                }
            }
        }
    }
}
