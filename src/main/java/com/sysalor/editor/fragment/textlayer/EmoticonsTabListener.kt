/*
 * Stores an emitted emoticon list on the fragment and builds its view pager, then labels each tab
 * with the matching entry's title.
 */
package com.sysalor.editor.fragment.textlayer

import com.sysalor.editor.bean.EmoticonsBean
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class EmoticonsTabListener(val fragment: TextEditorFunEmoticonsFragment) :
    TabLayoutMediator.TabConfigurationStrategy, io.reactivex.functions.Consumer<MutableList<EmoticonsBean>> {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = fragment.emoticonsList?.get(position)?.title
    }

    override fun accept(t: MutableList<EmoticonsBean>?) {
        // A null emission is replaced by an empty mutable list before the pager is built.
        fragment.emoticonsList = t ?: mutableListOf()
        fragment.initViewPager()
    }

}
