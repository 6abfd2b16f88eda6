/*
 * Maps slider progress to a sharpness amount, saves it, applies it to the shared filter and
 * redraws.
 */
package com.sysalor.editor.fragment.adjust

class SharpenUpdate(private val progress: Int, private val fragment: AdjustFragment) {
    fun update() {
        // Progress 25 gives 1.0 and 100 gives 4.0.
        val sharpen = progress.toFloat() / 100 * 4

        fragment.adjustParams?.sharpen = sharpen

        fragment.multipleFilter.setSharpness(sharpen)
        fragment.binding?.glImage?.requestRender()
    }
}
