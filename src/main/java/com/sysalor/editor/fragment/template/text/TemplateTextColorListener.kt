/*
 * Applies a picked colour to the fragment's text layer, when one is set, and passes the same
 * colour to the function adapter.
 */
package com.sysalor.editor.fragment.template.text

import com.sysalor.editor.adapter.text.TextFunAdapter

class TemplateTextColorListener(
    private val fragment: TemplateTextFragment,
    private val adapter: TextFunAdapter
) : Function1<Int, Unit> {
    override fun invoke(color: Int) {
        fragment.textLayer?.textColor = color
        adapter.setColor(color)
    }
}
