/*
 * Receives the loaded title beans and builds the tabbed pager from them, and also names each tab
 * from the same list. accept hides the loading view and replaces the fragment's items. It then
 * installs the pager adapter and links tabs to pages through a new instance of this class. Last,
 * it registers a page change callback.
 */
package com.sysalor.material.ui.fragment.material.list.materialviewpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.sysalor.material.bean.MaterialTitleBean
import com.sysalor.material.ui.activity.MaterialPageChangeCallback
import com.sysalor.material.ui.activity.MaterialPagerAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import functional.Callback

class MaterialPagerListener(val fragment: MaterialViewPagerFragment): Callback<List<MaterialTitleBean>>,TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Reads fragment.items, so accept must fill that list before the mediator is attached.
        tab.text = fragment.items[position].titleName
    }

    override fun accept(beans: List<MaterialTitleBean>){
        with(fragment.binding){
            this?.clLoading?.root?.visibility = View.GONE
            fragment.items.clear()
            fragment.items.addAll(beans)
            this?.viewpager?.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            this?.viewpager?.adapter = MaterialPagerAdapter(fragment, 2)
            val tabLayout = this?.tabLayout
            val viewpager = this?.viewpager
            // The mediator is attached only when both views exist, so with a null binding no tabs
            // are bound.
            if (tabLayout != null && viewpager != null) {
                TabLayoutMediator(
                    tabLayout, viewpager, MaterialPagerListener(fragment)
                ).attach()
            }
            this?.viewpager?.registerOnPageChangeCallback(MaterialPageChangeCallback(fragment, 1))
        }
    }
}
