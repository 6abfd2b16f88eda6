/*
 * Wraps a fixed list position as a no-argument callback that selects that typeface item.
 */
package com.sysalor.editor.fragment.textlayer

internal class SelectItemCallback(
    private val fragment: TextTypefaceFragment,
    private val position: Int
) : () -> Unit {

    override fun invoke() {
        fragment.selectItem(position)
    }

}
