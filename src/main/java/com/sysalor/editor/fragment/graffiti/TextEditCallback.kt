/*
 * Takes the text editor's result and copies the text, color, typeface, shadow and line spacing
 * onto the graffiti layer. It then switches the layer's mode and redraws the editor.
 */
package com.sysalor.editor.fragment.graffiti

import android.graphics.Typeface

internal class TextEditCallback(private val fragment: GraffitiFragment) : (String, Int, Typeface, Float, Int, Int, Int, Float) -> Unit {
    override fun invoke(
        text: String,
        textColor: Int,
        textTypeface: Typeface,
        shadowRadius: Float,
        shadowX: Int,
        shadowY: Int,
        shadowColor: Int,
        lineSpace: Float
    ) {
        // Selects list item 0 in the graffiti adapter before the text is applied.
        fragment.materialAdapter?.singleSelect(0, fragment.binding?.rvGraffiti)

        fragment.graffitiLayer?.text = text
        fragment.graffitiLayer?.textColor = textColor
        fragment.graffitiLayer?.textTypeface = textTypeface
        fragment.graffitiLayer?.textShadowRadius = shadowRadius
        // Shadow offsets arrive as Int and are widened for the layer, so 3 becomes 3.0f.
        fragment.graffitiLayer?.textShadowX = shadowX.toFloat()
        fragment.graffitiLayer?.textShadowY = shadowY.toFloat()
        fragment.graffitiLayer?.textShadowColor = shadowColor
        fragment.graffitiLayer?.lineSpace = lineSpace

        fragment.graffitiLayer?.mode = 14

        fragment.editorView?.refresh()
    }
}
