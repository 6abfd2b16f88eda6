/*
 * Sets blur progress to 1, clears the view model's map, then refills the adapter with a mutable
 * copy of the default list.
 */
package com.sysalor.editor.fragment.clipboard

internal class ResetBackgroundListCallback(private val fragment: ClipboardFragment) : () -> Unit {
    override fun invoke() {
        fragment.blurProgress = 1
        fragment.viewModel.clearMap()
        fragment.backgroundAdapter?.setNewInstance(fragment.viewModel.bgDefaultList().toMutableList())
    }
}
