/*
 * Serves as the shared callback for the emoticon screens. As an Rx Consumer, it receives a list of
 * EmoticonsBean, stores it on the parent fragment, builds one child fragment per entry and then
 * sets up the pager. As a tab strategy, it titles tabs from that stored list. As an item-child
 * listener, it passes the tapped string to the child's textListener.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.editor.bean.EmoticonsBean
import com.sysalor.editor.fragment.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import io.reactivex.functions.Consumer
import com.chad.library.adapter.base.listener.OnItemChildClickListener

/**
 * 表情Callbacks
 */
class EmoticonsCallbacks(private val fragment: BaseFragment) : Consumer<Any?>,
    TabLayoutMediator.TabConfigurationStrategy, OnItemChildClickListener {
    override fun accept(response: Any?) {
        // The cast throws ClassCastException unless this instance was built with the parent
        // emoticons fragment.
        fragment as TTEditorFunEmoticonsFragment
        //更新最新数据
        val list = (response as List<EmoticonsBean>)
        fragment.emoticonsList = list.toMutableList()
        for (data in list) {
            val f = TTEditorFunEmoticonsChildFragment.newInstance(data)
            // The parent's emoticonsListener is read at tap time, so text is dropped while it is
            // null.
            f.textListener = { fragment.emoticonsListener?.invoke(it) }
            fragment.fragments.add(f)
        }

        // Must run after the loop so the pager sees every child fragment.
        fragment.initViewPager()
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        fragment as TTEditorFunEmoticonsChildFragment
        fragment.textListener?.invoke(adapter.getItem(position) as String)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        fragment as TTEditorFunEmoticonsFragment
        // Tab position indexes the same list the child fragments were built from, so titles match
        // pages.
        val emoticonsBean = fragment.emoticonsList?.get(position)
        tab.setText(emoticonsBean?.title)
    }
}
