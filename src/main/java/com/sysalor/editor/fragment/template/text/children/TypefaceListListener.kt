/*
 * Plays two roles for the typeface fragment. As a `Callback`, it receives the downloaded font
 * list, installs it in the adapter and re-syncs the selection. As an item click listener, it
 * applies a tapped font directly when the user is VIP or the font is free. Otherwise it hands the
 * font to the unlock flow with three follow-up actions.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.FontListItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import functional.Callback
import kotlin.jvm.internal.Ref

class TypefaceListListener(
        private val fragment: TTTypefaceFragment
) : OnItemClickListener, Callback<Any> {
    override fun accept(response: Any?) {
        // This is an unchecked cast, and a null list is passed on to the adapter as is.
        response as MutableList<FontListItemBean>?
        fragment.adapter?.setNewInstance(response)
        // The selection is synced only after the list is replaced, so the highlight refers to the
        // new items.
        fragment.syncSelection()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, v: View, position: Int) {
        // Holder for the tapped item, shared with the unlock callback
        val itemRef = Ref.ObjectRef<FontListItemBean?>()
        val item = fragment.adapter?.getItem(position)
        itemRef.element = item
        // The position is recorded before the lock check, so it is also set when the unlock flow
        // runs instead of direct selection.
        fragment.pendingPosition = position
        item?.run {
            // A null `materialDbBean` counts as not free. In that case the following `let` does
            // nothing, and the font is neither selected nor offered for unlock.
            if (!BaseContext.isVip() && (materialDbBean?.materialIsFree() != true)) {
                materialDbBean?.let {
                    // Each of the three actions receives the tapped position, and the rewarded
                    // action also receives the item itself.
                    it.showVipByAdLock(
                            TypefaceSelectAction(fragment, position),
                            RewardedTypefaceSelectAction(fragment, position, this),
                            VipTypefaceAction(fragment, position)
                    )
                }
            } else {
                fragment.selectFontAt(position)
            }
        }
    }
}
