/*
 * Selects the font at a fixed list position as soon as it is invoked.
 */
package com.sysalor.editor.fragment.template.text.children

internal class TypefaceSelectAction(
    private val fragment: TTTypefaceFragment,
    private val position: Int
) : () -> Unit {
    override fun invoke() = fragment.selectFontAt(position)
}
