/*
 * Maps slider progress to a fade level, saves it, pushes it to the shared filter and redraws.
 */
package com.sysalor.editor.fragment.adjust

class FadeUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Progress 30 gives 0.3.
        val fade = progress.toFloat() / 100

        fragment.adjustParams?.fade = fade

        fragment.multipleFilter.setFade(fade)
        fragment.binding?.glImage?.requestRender()
    }
}
