/*
 * Handles clicks in the text color tab: branch 0 applies a random gradient and any other branch
 * opens the color picker. The random path builds a 20×20 gradient bitmap from two random RGB
 * colors with stops at 0 and 1 and sets it on the text proxy. It then clears both the preset
 * gradient and solid color selections and sets the solid text color to 0.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Color
import android.view.View
import com.sysalor.common.util.BitmapUtil
import java.util.Random

class TextTabColorClickListener(private val fragment: TextTabColorFragment, private val branch: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (branch) {
            0 -> {
                with(fragment) {
                    // random two-color gradient
                    val bitmap = BitmapUtil.createGradientBitmap(
                        20,
                        20,
                        intArrayOf(
                            Random().let { Color.rgb(it.nextInt(256), it.nextInt(256), it.nextInt(256)) },
                            Random().let { Color.rgb(it.nextInt(256), it.nextInt(256), it.nextInt(256)) }
                        ),
                        floatArrayOf(0f, 1f),
                        2
                    )
                    textProxy?.setGradientTextColor(bitmap)
                    // Direction index 2 matches the last argument passed to createGradientBitmap
                    // above.
                    textProxy?.setGradientDirectionIndex(2)
                    // Index -1, together with unSelectAll on gradientAdapter, leaves no preset
                    // gradient marked for this random one.
                    textProxy?.setGradientIndex(-1)
                    gradientAdapter?.unSelectAll()
                    colorRecyclerView?.let {
                        colorAdapter?.unSelectAll(it)
                    }
                    textProxy?.setTextColor(0)
                }
            }
            else -> {
                // Opens the picker with argument 1; no state in this fragment is changed here.
                fragment.textProxy?.showColorPicker(1)
            }
        }
    }
}
