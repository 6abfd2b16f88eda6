/*
 * Selects the tab whose title equals the item's themePackageDescriptionName, rebuilding the
 * title-to-index map on each call. With duplicate titles, the last index wins.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.editor.replacesky.bean.ReplaceSkyBean

class ScrollToMaterialLambda(private val activity: ReplaceSkyActivity) : (ReplaceSkyBean) -> Unit {
    override fun invoke(item: ReplaceSkyBean) {
        val tabIndexMap = activity.tabTitles
            .mapIndexed { index, title -> Pair(title, index) }
            .toMap()
        tabIndexMap[item.themePackageDescriptionName]?.let {
            activity.activityBinding?.rvMaterialTab?.let { tabLayout ->
                if (tabLayout.getTabAt(it)?.isSelected == false) {
                    // Set before selecting, so MaterialTabListener ignores this change. While a
                    // tab tap is still scrolling, nothing is selected.
                    activity.materialLoaded = true
                    if (!activity.tabSelecting) {
                        tabLayout.selectTab(tabLayout.getTabAt(it))
                    }
                }
            }
        }
    }
}
