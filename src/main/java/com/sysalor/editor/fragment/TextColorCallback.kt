/*
 * Applies a picked color to the text layer and the tool adapter, so both show the same color.
 */
package com.sysalor.editor.fragment

import com.sysalor.editor.adapter.text.TextFunAdapter

internal class TextColorCallback(
    private val fragment: EditorTextFragment,
    private val adapter:TextFunAdapter
) : (Int) -> Unit{
    override fun invoke(color: Int) {
        fragment.textLayer?.textColor = color
        adapter.setColor(color)
    }
}
