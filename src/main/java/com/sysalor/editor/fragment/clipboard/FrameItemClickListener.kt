/*
 * Handles clicks on frame list positions and stops early for group header items.
 */
package com.sysalor.editor.fragment.clipboard

internal class FrameItemClickListener(
    private val fragment: ClipboardFragment
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        fragment.frameAdapter?.getItem(position)?.materialPackageBean?.themePackageDescription

        // Item type 1 is a group header
        if (fragment.frameAdapter?.getItem(position)?.itemType == 1) {
            return
        }

        // Returns when the binding or its frame group name view is not available.
        fragment.binding?.layoutFrame?.tvFrameGroupName ?: return
    }

}
