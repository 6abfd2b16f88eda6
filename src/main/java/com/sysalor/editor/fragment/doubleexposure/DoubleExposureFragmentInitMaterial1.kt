/*
 * For an adapter position, copies the item's theme package description into the group-name title,
 * except for items whose itemType is 1, which keep the current title. When the adapter or item is
 * missing, the title is set to null.
 */
package com.sysalor.editor.fragment.doubleexposure

class DoubleExposureFragmentInitMaterial1(
    private val fragment: DoubleExposureFragment
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        val data = fragment.materialAdapter?.getItem(position)
        val themePackageDescription = data?.materialPackageBean?.themePackageDescription
        val itemBean = fragment.materialAdapter?.getItem(position)
        if (itemBean?.itemType == 1) {
            return
        } else {
            fragment.binding?.includeGroupName?.tvGroupName?.text = themePackageDescription
        }
    }
}
