/*
 * Appends the current theme's backgrounds to the adapter, ends load-more, and refreshes the
 * selection.
 */
package com.sysalor.editor.fragment.clipboard

internal class BackgroundDataLoader(
    private val fragment: ClipboardFragment
) {

    suspend fun load() {
        // materialJumpData must be set on entry; it is cleared below, so a repeat call throws
        // unless it is set again.
        val list = fragment.viewModel.getBackgroundListByThemeId(fragment.materialJumpData!!.themeId)
        fragment.backgroundAdapter?.addData(list)
        fragment.backgroundAdapter?.notifyDataSetChanged()

        fragment.backgroundAdapter?.loadMoreModule?.loadMoreComplete()
        fragment.materialJumpData = null
        // Selection is recomputed over all adapter data, not just the newly added list.
        fragment.backgroundAdapter?.data?.let { fragment.updateBackgroundSelect(it) }
    }
}
