/*
 * Reacts to LiveData changes for the text background tab, with the constructor's branch choosing
 * the value type and the target. Branches 0, 1 and 2 take a Boolean; only when it is false do they
 * clear the solid color, seamless shader or sticker image background, reset the background type to
 * 0 and deselect the matching adapter. Any other branch takes an Int alpha, applies it to the text
 * background and mirrors it on the opacity seek bar.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.RectF
import androidx.lifecycle.Observer

class TextTabBgObserver(private val fragment: TextTabBgFragment, private val branch: Int) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (branch) {
            0 -> {
                // A true value changes nothing, and the cast throws if the observed value is not a
                // Boolean.
                if (!(t as Boolean)) {
                    with(fragment) {
                        textProxy?.setBackgroundColor(0)
                        textProxy?.setBackgroundType(0)
                        colorRecycler?.let{ colorAdapter?.unSelectAll(it) }
                    }
                }
            }
            1 -> {
                if (!(t as Boolean)) {
                    with(fragment) {
                        textProxy?.setBackgroundShader(null)
                        textProxy?.setBackgroundType(0)
                        seamlessRecycler?.let {
                            seamlessBgAdapter?.unSelectAll(it)
                        }
                    }
                }
            }
            2 -> {
                if (!(t as Boolean)) {
                    with(fragment) {
                        // The image is cleared together with an all-zero rect.
                        textProxy?.setBackgroundImage(null, RectF(0f, 0f, 0f, 0f))
                        textProxy?.setBackgroundType(0)
                        stickerRecycler?.let {
                            stickerBgAdapter?.unSelectAll(it)
                        }
                    }
                }
            }
            else -> {
                val alpha = t as Int?
                with(fragment) {
                    // For example, alpha 128 gives 128 / 2.55 + 0.5 ≈ 50.7 on the seek bar, and
                    // 255 gives 100.5.
                    textProxy?.setTextBackgroundAlpha(alpha!!)
                    // alpha 0..255 shown as progress 0..100
                    opacitySeekBar?.setProgress((alpha?.toFloat() ?: 255f) / 2.55f + 0.5f)
                }
            }
        }
    }
}
