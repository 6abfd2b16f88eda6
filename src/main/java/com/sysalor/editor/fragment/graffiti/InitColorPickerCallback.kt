/*
 * Stores the picked color on the fragment and applies it to the graffiti layer according to the
 * layer's mode, then redraws the editor; nothing happens while the layer is null.
 */
package com.sysalor.editor.fragment.graffiti

import android.graphics.Color

internal class InitColorPickerCallback(
    private val fragment: GraffitiFragment
) : (Int) -> Unit {
    override fun invoke(color: Int) {
        fragment.graffitiLayer?.let {
            when (it.mode) {
                9 -> {
                    fragment.defaultPos = color
                    fragment.graffitiLayer?.let {
                        it.lineColor = fragment.defaultPos
                    }
                }
                10 -> {
                    fragment.prevPos = color
                    fragment.graffitiLayer?.let {
                        it.lineColor = fragment.prevPos
                    }
                }
                // In mode 12 the picked color is kept in penColor and drawn as the shadow, while
                // the line itself stays white.
                12 -> {
                    fragment.penColor = color
                    fragment.graffitiLayer?.let {
                        it.lineColor = Color.WHITE
                        it.shadowColor = fragment.penColor
                    }
                }
            }
            // Runs for any mode, so modes not matched above only redraw.
            fragment.editorView?.refresh()
        }
    }
}
