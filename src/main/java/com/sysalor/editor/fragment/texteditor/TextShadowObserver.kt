/*
 * Observes a shadow-tab value whose meaning depends on the index. Index 0 takes a Boolean on/off
 * flag. Indexes 1 and 2 reset the distance bar and the angle bar. Any other index maps the blur
 * value onto the blur bar.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.Observer

class TextShadowObserver(private val fragment: TextTabShadowFragment, private val index: Int) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (index) {
            0 -> {
                // Only false has an effect: the shadow is turned off, its color is set to zero and
                // all swatches are unselected. True changes nothing.
                if (!(t as Boolean)) {
                    fragment.apply {
                        textProxy?.setTextShadowState(false)
                        textProxy?.setTextShadowColor(0)
                        colorRecyclerView?.let { colorAdapter?.unSelectAll(it) }
                    }
                }
            }
            1 -> {
                fragment.apply {
                    (t as Float?).run { distanceSeekBar?.setProgress(50f) }
                }
            }
            2 -> {
                fragment.apply {
                    (t as Float?).run { angleSeekBar?.setProgress(0f) }
                }
            }
            else -> {
                fragment.apply {
                    (t as Float?).run {
                        if (t == 0f) {
                            blurSeekBar?.setProgress(0f)
                        } else {
                            // Maps blur t to 101 - 3t, so t = 5 gives 86 and t = 1 gives 98. A
                            // null t throws at this line.
                            val result = 101f - t!! * 3
                            blurSeekBar?.setProgress(result)
                        }
                    }
                }
            }
        }
    }
}
