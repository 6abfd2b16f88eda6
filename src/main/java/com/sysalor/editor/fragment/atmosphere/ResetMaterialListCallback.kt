/*
 * Restarts material loading from page 1 with the default items and an empty frame map.
 */
package com.sysalor.editor.fragment.atmosphere

internal class ResetMaterialListCallback(val fragment: AtmosphereFragment) : () -> Unit {
    override fun invoke() {
        fragment.page=1
        fragment.materialAdapter?.setNewInstance(fragment.viewModel.normalItem().toMutableList())
        fragment.viewModel.clearFrameMap()
        fragment.loadMaterials(fragment.page)
    }
}
