/*
 * Wraps a font choice as a function that sends it to the fragment's subscription flow through
 * toVip when called.
 */
package com.sysalor.editor.fragment.texteditor

import com.sysalor.editor.bean.FontListItemBean

internal class FontVipCallback(
    private val fragment: TextFontFragment,
    private val bean: FontListItemBean,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        fragment.toVip(bean, position)
    }
}
