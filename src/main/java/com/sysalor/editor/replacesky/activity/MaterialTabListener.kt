/*
 * Scrolls the materials to the selected tab's title, unless materialLoaded is set.
 * ScrollToMaterialLambda and dragging set that flag, so tab changes they cause don't jump the
 * list.
 */
package com.sysalor.editor.replacesky.activity

import com.google.android.material.tabs.TabLayout

class MaterialTabListener(private val activity: ReplaceSkyActivity) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val position = tab?.position ?: return
        if (!activity.materialLoaded) {
            activity.scrollMaterialToTop(activity.tabTitles[position])
        }
    }
}
