/*
 * Callback taking the first visible position that shows that item's package description as the
 * group name.
 */
package com.sysalor.editor.fragment.frame

internal class GroupNameUpdater(
    private val fragment: FrameFragment
) : (Int) -> Unit {
    override fun invoke(firstVisibleItemPosition: Int) {
        val name = fragment.frameAdapter
            ?.getItem(firstVisibleItemPosition)?.materialPackageBean
            ?.themePackageDescription
        val any = fragment
            .frameAdapter
            ?.getItem(firstVisibleItemPosition)
        // Type 1 items keep the previous label; a missing item falls through and sets the text to
        // null.
        if (any?.itemType == 1) {
            return
        }

        fragment
            .binding
            ?.includeGroupName
            ?.tvGroupName
            ?.text = name
    }
}
