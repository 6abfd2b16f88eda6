/*
 * A no-argument callback that applies the typeface at a fixed list position through the fragment.
 */
package com.sysalor.editor.fragment.graffiti

internal class ApplyTypefaceClickCallback(
    private val fragment: GrafiitiTextTypefaceFragment,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        fragment.applyTypefaceAt(position)
    }
}
