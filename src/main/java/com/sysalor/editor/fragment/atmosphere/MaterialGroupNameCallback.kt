/*
 * Shows the theme description of the adapter item at a given index in the group name label.
 */
package com.sysalor.editor.fragment.atmosphere

import com.sysalor.editor.bean.MaterialDataItemBean

internal class MaterialGroupNameCallback(val fragment: AtmosphereFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val themeDescription =
            (fragment.materialAdapter?.getItem(index) as MaterialDataItemBean?)
                ?.materialPackageBean?.themePackageDescription

        // Items of type 1 leave the label unchanged, and a missing description clears it.
        if ((fragment.materialAdapter?.getItem(index) as MaterialDataItemBean?)?.itemType == 1) {
            return
        } else {
            fragment.binding?.tvMaterialGroupName?.text = themeDescription
        }

    }
}
