/*
 * Wraps a fragment, a font and its list position as a no-argument function that applies that font
 * when called.
 */
package com.sysalor.editor.fragment.texteditor

import com.sysalor.editor.bean.FontListItemBean

internal class FontApplyCallback(
    private val fragment: TextFontFragment,
    private val bean: FontListItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.applyFont(bean, position)
    }

}
