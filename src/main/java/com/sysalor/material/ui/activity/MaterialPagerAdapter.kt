/*
 * Supplies ViewPager2 pages for three kinds of host, with the page mode fixed at construction
 * deciding which host list is read and which fragment is built. Mode 0 comes from the activity
 * constructor and turns each of the activity's tab options into a list fragment through the
 * factory. Mode 1 builds a manager fragment per entry of the host's options, passing that entry's
 * category ids. Any other mode treats the host as a view-pager fragment and builds one child page
 * per item. createFragment and getItemCount read the same host list, so every position the pager
 * asks for is in range.
 */
package com.sysalor.material.ui.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysalor.material.MaterialOptions
import com.sysalor.material.bean.MaterialTitleBean
import com.sysalor.material.ui.fragment.MaterialCenterManagerFragment
import com.sysalor.material.ui.fragment.MultipleTypeMaterialManagerFragment
import com.sysalor.material.ui.fragment.material.base.BaseMaterialFragment
import com.sysalor.material.ui.fragment.material.list.materialviewpager.MaterialViewPagerChildFragment
import com.sysalor.material.ui.fragment.material.list.materialviewpager.MaterialViewPagerFragment
import com.sysalor.material.util.MaterialListFragmentFactory

class MaterialPagerAdapter : FragmentStateAdapter {
    /**
     * Selects the branch in both createFragment and getItemCount: 0, 1, or anything else.
     */
    val page: Int
    /**
     * Kept as Any and cast on each call to the type that matches page; a host of another type
     * throws ClassCastException.
     */
    val host: Any

    /**
     * Uses the host fragment's child manager and lifecycle, so the pages are owned by that
     * fragment.
     */
    constructor(fragment: BaseMaterialFragment, page: Int) : super(fragment.childFragmentManager, fragment.lifecycle) {
        this.host = fragment
        this.page = page
    }

    /**
     * An activity host always means mode 0.
     */
    constructor(activity: MultipleTypeMaterialCenterActivity) : super(activity.supportFragmentManager, activity.lifecycle) {
        this.host = activity
        this.page = 0
    }

    override fun createFragment(position: Int): Fragment {
        return when (page) {
            // For example, position 2 builds the list fragment for tabOptions[2].
            0 -> MaterialListFragmentFactory().getMaterialListFragment((host as MultipleTypeMaterialCenterActivity).tabOptions[position])
            1 -> {
                // Each options entry must be a MaterialOptions, or the cast throws.
                val onePageOptions = (host as MultipleTypeMaterialManagerFragment).options[position] as MaterialOptions
                MaterialCenterManagerFragment().apply {
                    arguments = Bundle().apply {
                        putIntegerArrayList("category_id", onePageOptions.categoryIds)
                        putBoolean("HIDE_TOOL_BAR", true)
                        putBoolean("show_detail", false)
                    }
                }
            }
            else -> {

                // In this branch the host, options and items all come from the view-pager
                // fragment.
                val dragPhotosPagerFragment = host as MaterialViewPagerFragment
                val materialOptions = dragPhotosPagerFragment.materialOptions
                val materialTitleBean = dragPhotosPagerFragment.items[position] as MaterialTitleBean
                MaterialViewPagerChildFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable("material_options", materialOptions)
                        putSerializable("materialTitleBean", materialTitleBean)
                    }
                }
            }
        }
    }

    /**
     * Counts the same list createFragment indexes for the current mode.
     */
    override fun getItemCount(): Int {
        return when (page) {
            0 -> {
                (host as MultipleTypeMaterialCenterActivity).tabOptions.size
            }
            1 -> {
                (host as MultipleTypeMaterialManagerFragment).options.size
            }
            else -> {
                (host as MaterialViewPagerFragment).items.size
            }
        }
    }
}
