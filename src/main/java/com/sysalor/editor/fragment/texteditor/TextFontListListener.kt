/*
 * Loads the font list and reacts to taps in the font screen. As a Consumer, it swaps in a freshly
 * loaded list, carries the previous selection over to the matching new item and scrolls to it. As
 * a click listener, it applies the font directly for VIP users or free materials. Otherwise it
 * hands apply, rewarded and VIP callbacks to the material's ad lock.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.material.getPicName
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import io.reactivex.functions.Consumer

class TextFontListListener(val fragment: TextFontFragment) :
    OnItemClickListener,
    Consumer<List<FontListItemBean>> {
    override fun accept(t: List<FontListItemBean>) {
        // The old selection is captured before setNewInstance replaces the data; afterwards only
        // the new items would be left to search.
        val selectItem = fragment.typefaceAdapter?.data?.find { it.materialDbBean?.isSelect == true }
        fragment.typefaceAdapter?.setNewInstance(t.toMutableList())

        //保持刷新之前的选中状态
        if (selectItem != null) {
            fragment.typefaceAdapter?.data?.forEachIndexed { index, bean ->
                val selectItemPicName =
                    selectItem.materialDbBean?.getPicName()
                val picName = bean.materialDbBean?.getPicName()

                // An item matches when both the theme id and the picture name equal the old
                // selection's. Kotlin's nullable equals counts two null names as equal, so items
                // without a material can match each other.
                if (bean.themeId == selectItem.themeId && selectItemPicName.equals(picName)) {
                    bean.materialDbBean?.isSelect = true
                    fragment.typefaceAdapter?.notifyItemChanged(index)
                }
            }
        }

        fragment.scrollToSelectedFont()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The font index is set from the position even when the tap ends at the ad lock without
        // applying the font.
        fragment.textProxy?.setTextFontIndex(position)
        val fontListItemBean =
            fragment.typefaceAdapter?.getItem(position) as FontListItemBean? ?: return
        if (BaseContext.isVip() ||
            fontListItemBean.materialDbBean?.materialIsFree() == true
        ) {
            fragment.applyFont(fontListItemBean, position)
        } else {
            fontListItemBean.materialDbBean?.showVipByAdLock(
                FontApplyCallback(fragment, fontListItemBean, position),
                FontRewardedCallback(fragment, fontListItemBean, position),
                FontVipCallback(fragment, fontListItemBean, position)
            )
        }
    }

}
