/*
 * Serves as the font-list subscriber and the click handler for font and emoticon lists. Each entry
 * point casts the stored fragment to the type it expects. accept and onItemClick need a
 * TextTypefaceFragment, and onItemChildClick needs a TextEditorFunEmoticonsChildFragment. A
 * mismatch throws.
 */
package com.sysalor.editor.fragment.textlayer

import kotlin.jvm.internal.Ref
import android.view.View
import app.adapter.listener.OnItemChildClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.editor.fragment.BaseFragment
import functional.Callback

class TypefaceListListener(val fragment: BaseFragment):
    Callback<Any?>,
    OnItemChildClickListener,
    OnItemClickListener {

    override fun accept(list: Any?) {
        // Both casts are unchecked, so a wrong element type or fragment fails here or later.
        list as MutableList<FontListItemBean>
        fragment as TextTypefaceFragment
        // The search runs on the old adapter data before it is replaced, so it captures the
        // selection from before the reload.
        fragment.adapter?.data?.find {
            (it as FontListItemBean).materialDbBean?.isSelect == true // 找出重置前选中的那一个
        }.let { it as FontListItemBean? }.run {
            // 还原选中的状态, once the new list is in the adapter (a diff lands later)
            val restore = Runnable {
                // When nothing was selected, themeId is null and no item is marked, but the
                // selected font still refreshes.
                this?.themeId?.let { themeId ->
                    fragment.adapter?.data?.forEach {
                        val bean = it as FontListItemBean
                        // Selection is matched by themeId, because the reloaded beans are new
                        // objects.
                        if (bean.themeId == themeId) {
                            bean.materialDbBean?.isSelect = true
                        }
                    }
                    fragment.adapter?.notifyDataSetChanged()
                }
                fragment.refreshSelectedFont()
            }
            // 开始重置
            if (fragment.adapter?.data.isNullOrEmpty()){
                fragment.adapter?.setNewInstance(list)
                restore.run()
            } else{
                // The restore runnable is handed to the diff so it runs only once the new list is
                // committed.
                fragment.adapter?.setDiffNewData(list, restore)
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        fragment as TextEditorFunEmoticonsChildFragment
        // The clicked item is assumed to be a String.
        fragment.textListener?.invoke(adapter.getItem(i) as String)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        i: Int
    ) {
        fragment as TextTypefaceFragment
        val typefaceBean = fragment.adapter?.getItem(i) as FontListItemBean?
        fragment.pendingPosition = i

        // pendingPosition is recorded before this check, so it holds the tapped index even when no
        // bean exists.
        if (typefaceBean == null) {
            return
        }
        // VIP users and free materials select at once. All others go through the ad/VIP unlock
        // flow.
        if (BaseContext.isVip() || typefaceBean.materialDbBean?.materialIsFree() == true) {
            fragment.selectItem(i)
            return
        }

        // 非vip点击，需要观看激励视频或者弹出VIP
        typefaceBean.materialDbBean?.run {
            // The three callbacks each receive the position. The rewarded path also gets the bean
            // wrapped in a Ref.ObjectRef. If materialDbBean is null, the tap does nothing beyond
            // recording pendingPosition.
            showVipByAdLock(
                SelectItemCallback(fragment, i),
                RewardedUnlockCallback(fragment, i, Ref.ObjectRef<FontListItemBean>().also { it.element = typefaceBean }),
                VipCallback(fragment, i)
            )
        }
    }
}
