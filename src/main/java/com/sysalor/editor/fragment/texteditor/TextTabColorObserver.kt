/*
 * Observes LiveData for the text color tab, with branch choosing the value type: Boolean for 0, an
 * Int color for 1 and an Int alpha otherwise. A false Boolean deselects every gradient. A new
 * color is applied to the text, all presets are deselected, and the first preset with an equal
 * color is marked selected and redrawn. An alpha is applied and mirrored on the alpha seek bar.
 */
package com.sysalor.editor.fragment.texteditor

import androidx.lifecycle.Observer

class TextTabColorObserver(private val fragment: TextTabColorFragment, private val branch: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                if (!(t as Boolean)) {
                    with(fragment) {
                        gradientAdapter?.unSelectAll()
                    }
                }
            }
            1 -> {
                // A null color makes the !! on the next line throw.
                val color = t as Int?
                with(fragment) {
                    textProxy?.setTextColor(color!!)
                    colorAdapter?.unSelectAll(colorRecyclerView)
                    colorAdapter?.let {
                        val data = it.data
                        if (data != null) {
                            // select the first preset matching the new color
                            for (index in data.indices) {
                                val bean = data[index]
                                if (bean.color == color) {
                                    bean.isSelected = true
                                    it.notifyItemChanged(index)
                                    // Returning ends onChanged, so later presets with the same
                                    // color stay unselected; with no match, none is selected.
                                    return
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val alpha = t as Int?
                with(fragment) {
                    // For example, alpha 51 gives 51 / 2.55 + 0.5 = 20.5 on the seek bar.
                    textProxy?.setTextAlpha(alpha!!)
                    // alpha 0..255 shown as progress 0..100
                    alphaSeekBar?.setProgress((alpha?.toFloat() ?: 255f) / 2.55f + 0.5f)
                }
            }
        }
    }
}
