/*
 * Maps slider progress to a shadows level, saves it, applies it to the shared filter and redraws.
 */
package com.sysalor.editor.fragment.adjust

class ShadowUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Progress 40 gives 0.4.
        val shadow = progress.toFloat() / 100

        fragment.adjustParams?.shadow = shadow

        fragment.multipleFilter.setShadows(shadow)
        fragment.binding?.glImage?.requestRender()
    }
}
