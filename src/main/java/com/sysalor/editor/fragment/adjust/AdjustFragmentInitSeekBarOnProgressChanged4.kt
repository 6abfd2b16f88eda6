package com.sysalor.editor.fragment.adjust

class AdjustFragmentInitSeekBarOnProgressChanged4(private val progress: Int, private val fragment: AdjustFragment) {

    fun update() {
        // Seek bar progress scaled to the brightness range
        val v = progress.toFloat() / 100 * 0.2f
        // If adjustParams is null, only the filter changes; progress 50 gives 0.1.
        fragment.adjustParams?.brightness = v
        fragment.multipleFilter.brightness = v
        fragment.binding?.glImage?.requestRender()
    }
}
