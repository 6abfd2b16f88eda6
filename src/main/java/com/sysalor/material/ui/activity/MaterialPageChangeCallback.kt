package com.sysalor.material.ui.activity

import androidx.viewpager2.widget.ViewPager2
import com.sysalor.material.ui.fragment.material.list.materialviewpager.MaterialViewPagerFragment
import com.sysalor.material.util.log

/**
 * Notes which category page of a material pager is shown; page 1 is a MaterialViewPagerFragment
 * host, page 0 the multiple-type material centre.
 */
class MaterialPageChangeCallback(private val host: Any, private val page: Int) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (page == 1) {
            val items = (host as MaterialViewPagerFragment).items
            log("素材", "当前分类:${items.getOrNull(position)?.titleName}")
        } else {
            val tabs = (host as MultipleTypeMaterialCenterActivity).tabOptions
            log("素材", "当前分类:${tabs.getOrNull(position)?.toolBarTitle}")
        }
    }
}
