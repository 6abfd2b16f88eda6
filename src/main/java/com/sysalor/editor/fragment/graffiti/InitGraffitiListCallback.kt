/*
 * Switches to draw mode 1 and reloads the graffiti list from assets with the frame map cleared,
 * then selects the item at position 2 if it exists.
 */
package com.sysalor.editor.fragment.graffiti

internal class InitGraffitiListCallback(
    private val fragment: GraffitiFragment
) : () -> Unit {
    override fun invoke() {
        fragment.drawMode = 1
        fragment.materialAdapter?.setNewInstance(fragment.viewModel.getGraffitiFromAssets().toMutableList())
        fragment.viewModel.clearFrameMap()
        fragment.loadMaterials(fragment.drawMode)
        val position = 2
        fragment.materialAdapter?.getItem(position)?.let {
            fragment.clickMaterialAdapterItem(it, position)
        }
    }
}
