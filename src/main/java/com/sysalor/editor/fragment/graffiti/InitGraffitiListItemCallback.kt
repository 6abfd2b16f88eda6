/*
 * Shows the package description of the item at the given position as the group name; items of type
 * 1 leave the current title unchanged.
 */
package com.sysalor.editor.fragment.graffiti

internal class InitGraffitiListItemCallback(
    private val fragment: GraffitiFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val adapter = fragment.materialAdapter
        val title = adapter?.getItem(position)?.materialPackageBean?.themePackageDescription
        if (adapter?.getItem(position)?.itemType == 1) {
            return
        }
        fragment.binding?.tvGroupName?.text = title
    }
}
