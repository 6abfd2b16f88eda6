/*
 * Lets a shape mask screen call EditorMaskFragment's back handling as a plain callback.
 */
package com.sysalor.editor.fragment

internal class ShapeMaskBackClickCallback(private val fragment: EditorMaskFragment) : () -> Unit {

    override fun invoke() {
        fragment.onBackPressed()
    }
}
