/*
 * Supplies ViewPager2 with one fragment per text-color tab. Each fragment type is chosen from the
 * tabType of the title at that position, and the page count comes from titles.
 */
package com.sysalor.editor.adapter.textcolor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.sysalor.editor.bean.textcolor.TextColorTitleBean
import com.sysalor.editor.fragment.texteditor.TextTabBgFragment
import com.sysalor.editor.fragment.texteditor.TextTabColorFragment
import com.sysalor.editor.fragment.texteditor.TextTabOutlineFragment
import com.sysalor.editor.fragment.texteditor.TextTabShadowFragment
import com.sysalor.editor.fragment.texteditor.TextTabStrikethroughFragment
import com.sysalor.editor.fragment.texteditor.TextTabUnderlineFragment

class TextColorViewPager2Adapter(
    activity: FragmentActivity,
    var titles: MutableList<TextColorTitleBean>
) : FragmentStateAdapter(activity) {

    override fun createFragment(position: Int): Fragment {
        // Only tabType values 1, 2, 3, 5 and 6 have their own fragment. Any other value, including
        // 0 or 4, produces the shadow fragment.
        return when (titles[position].tabType) {
            1 -> TextTabColorFragment.newInstance()
            2 -> TextTabOutlineFragment.newInstance()
            3 -> TextTabBgFragment.newInstance()
            5 -> TextTabStrikethroughFragment.newInstance()
            6 -> TextTabUnderlineFragment.newInstance()
            else -> TextTabShadowFragment.newInstance()
        }
    }

    /**
     * titles is read on every call, so assigning a new list changes the count returned here.
     */
    override fun getItemCount(): Int = titles.size

    fun refresh() {

    }
}
