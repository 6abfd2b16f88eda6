/*
 * Holds one page per sticker tab and builds a fragment for each page according to the tab's
 * sticker type. Tab data and a parallel list of item ids are replaced, extended or cleared
 * together, and each change triggers a full refresh. ViewPager2 reads those ids through getItemId
 * and containsItem to decide which fragments to keep or recreate. The bitmap listener registered
 * here is handed to each fragment as it is created.
 */
package com.sysalor.editor.adapter.sticker

import android.graphics.Bitmap

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import helper.WindowHelper

import com.sysalor.editor.bean.sticker.StickerTabBean
import com.sysalor.editor.fragment.sticker.BaseChildStickerFragment
import com.sysalor.editor.fragment.sticker.child.EmojiStickerFragment
import com.sysalor.editor.fragment.sticker.child.GalleryStickerFragment
import com.sysalor.editor.fragment.sticker.child.MaterialStickerFragment

import app.debug.LoggerHolder

class StickerViewPager2Adapter(
    fragment: Fragment,
    private val tabList: MutableList<StickerTabBean>
) : FragmentStateAdapter(fragment) {

    /**
     * One id per tab, in the same order as tabList and taken from each bean's hashCode; every
     * mutator must keep the two lists the same length, or getItemId will index past the end.
     */
    private var itemIds: MutableList<Long> = mutableListOf()

    /**
     * Starts as a no-op; a fragment gets whichever listener is set when createFragment runs, so
     * set it before pages are built.
     */
    private var stickerListener: (Bitmap) -> Unit = {}

    fun addStickerListener(stickerListener: (Bitmap) -> Unit) {
        this.stickerListener = stickerListener
    }

    fun newData(list: List<StickerTabBean>) {
        tabList.clear()
        tabList.addAll(list)
        itemIds.clear()
        // Ids are rebuilt from the new beans, so a page keeps its fragment only if its bean hashes
        // the same as before.
        itemIds = tabList.map { it.hashCode().toLong() }.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return tabList.size
    }

    override fun getItemId(position: Int): Long {
        return itemIds[position]
    }

    override fun containsItem(itemId: Long): Boolean {
        return itemIds.contains(itemId)
    }

    /**
     * Appends ids for the new tabs only; existing ids and their fragments are unchanged.
     */
    fun addList(list: List<StickerTabBean>) {
        tabList.addAll(list)
        itemIds.addAll(list.map { it.hashCode().toLong() })
        notifyDataSetChanged()
    }

    fun clearData() {
        tabList.clear()
        itemIds.clear()
        notifyDataSetChanged()
    }

    override fun createFragment(position: Int): Fragment {
        val logger = LoggerHolder.logger
        val builder = WindowHelper.startLogMessage(logger, "贴纸素材", "createFragment:")
        logger.log(builder.append(tabList).toString())

        // Type 1 opens the gallery page, type 2 the emoji page, and type 3 or any other value a
        // material page for that tab.
        val fragment: BaseChildStickerFragment = when (tabList[position].stickerType) {
            1 -> GalleryStickerFragment.newInstance()

            2 -> EmojiStickerFragment.newInstance()

            3 -> MaterialStickerFragment.newInstance(tabList[position])

            else -> MaterialStickerFragment.newInstance(tabList[position])
        }
        fragment.addStickerListener(stickerListener)

        return fragment
    }
}
