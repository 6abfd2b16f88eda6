/*
 * Shows the tapped background item's theme package description in the group-name label when the
 * background list reports a click.
 */
package com.sysalor.editor.fragment.clipboard

import com.sysalor.editor.bean.clipboard.BackgroundItemBean

internal class BackgroundItemClickCallback(private val fragment: ClipboardFragment) : (Int) -> Unit {
    override fun invoke(index: Int) {
        val packageDescription =
            (fragment.backgroundAdapter?.getItem(index) as? BackgroundItemBean)?.themePackageDescription
        // Items of type 4 leave the label unchanged.
        if ((fragment.backgroundAdapter?.getItem(index) as? BackgroundItemBean)?.itemType == 4) {
            return
        }
        fragment.binding?.layoutBg?.tvBgGroupName?.tvGroupName?.text = packageDescription
    }
}
