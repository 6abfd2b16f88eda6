/*
 * Feeds ViewPager2 a list of already-created fragment instances. The page count is the list size,
 * and each position returns the instance stored at that index.
 */
package com.sysalor.editor.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FragmentViewPager2Adapter<F : Fragment> : FragmentStateAdapter {
    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var fragmentList: List<F>

    constructor(activity: FragmentActivity, fragments: List<F>) : super(activity) {
        this.fragmentList = fragments
    }

    constructor(fragment: Fragment, fragments: List<F>) : super(fragment) {
        this.fragmentList = fragments
    }

    override fun createFragment(position: Int): Fragment {
        return fragmentList[position]
    }

    override fun getItemCount(): Int {
        return fragmentList.size
    }

}
