/*
 * Pushes a freshly loaded font list into the typeface adapter while keeping the previously
 * selected font selected, matching it by themeId. It also handles taps on a font. Free fonts and
 * VIP users apply at once, and other fonts are routed through the lock with apply, rewarded-video
 * and subscription callbacks.
 */
package com.sysalor.editor.fragment.graffiti

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import io.reactivex.functions.Consumer
import com.chad.library.adapter.base.listener.OnItemClickListener

class GraffitiTypefaceListConsumer(private val fragment: GrafiitiTextTypefaceFragment) : 
    Consumer<MutableList<FontListItemBean>>, 
    OnItemClickListener {

    override fun accept(fontListItemBeans: MutableList<FontListItemBean>) {
        // The selection is read from the adapter's current data before that data is replaced. If
        // several items are flagged, the first one wins.
        var selectThemeId: String? = null
        val selectBeans = fragment.adapter?.data
        if (selectBeans != null) {
            selectThemeId = selectBeans.firstOrNull { fontListItemBean ->
                fontListItemBean.materialDbBean?.isSelect == true
            }?.themeId
        }

        // The diff lands later on the main thread, so the selection is restored once the new list
        // is in the adapter.
        val restoreSelection = Runnable {
            if (selectThemeId != null) {
                fragment.adapter?.data?.forEachIndexed { index, fontListItemBean ->
                    if (fontListItemBean.themeId == selectThemeId) {
                        fontListItemBean.materialDbBean?.isSelect = true
                    }
                }
                fragment.adapter?.notifyDataSetChanged()
            }
            // This runs even when nothing was selected before, so the fragment can still pick an
            // item matching its current typeface.
            fragment.selectMatchingItem()
        }

        // When there is no old list to diff against, the new list is set directly and the
        // selection is restored at once. If the adapter itself is null, both calls do nothing.
        if (fragment.adapter?.data.isNullOrEmpty()) {
            fragment.adapter?.setNewInstance(fontListItemBeans)
            restoreSelection.run()
        } else {
            fragment.adapter?.setDiffNewData(fontListItemBeans, restoreSelection)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item: FontListItemBean? = fragment.adapter?.getItem(position)
        // The tapped position is recorded before any branch runs, even when the item is null, so
        // the later callbacks can find it.
        fragment.pendingPosition = position
        item?.let {
            // VIP users and free materials apply at once. Otherwise the lock decides: apply,
            // apply after a rewarded video, or open the subscription screen (applied on return).
            if (BaseContext.isVip() || it.materialDbBean?.materialIsFree() == true) {
                fragment.applyTypefaceAt(position)
            } else {
                it.materialDbBean?.showVipByAdLock(
                    ApplyTypefaceClickCallback(fragment, position),
                    RewardedTypefaceClickCallback(fragment, position, kotlin.jvm.internal.Ref.ObjectRef<FontListItemBean>().apply { element = item }),
                    ToVipClickCallback(fragment, position)
                )
            }
        }
    }
}
