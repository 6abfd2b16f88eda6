/*
 * Handles paging and taps for the frame list. Load-more asks the fragment to load its current
 * page. A tap records the position, then applies the frame directly if it is free or the user is
 * VIP, and otherwise only through the lock prompt.
 */
package com.sysalor.editor.fragment.frame

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class FrameListListener(
    private val fragment: FrameFragment
) : OnItemClickListener,
    OnLoadMoreListener {

    override fun onLoadMore() {
        fragment.loadFrameList(fragment.page)
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {

        // The position is stored before the free or VIP check, so it changes even when a locked
        // item is never applied.
        fragment.selectedPosition = position
        val bean = fragment.frameAdapter?.getItem(position)
        // Only the first material in the package decides whether the item counts as free.
        val bean2 = bean?.materialPackageBean?.materialBeans?.get(0)

        if (BaseContext.isVip() || bean2?.materialIsFree() == true) {
            fragment.onFrameItemClick(bean, position)
        } else {
            // Each of the three callbacks applies the same item and position.
            bean2?.showVipByAdLock(
                {

                    fragment.onFrameItemClick(bean, position)


                },
                {

                    fragment.onFrameItemClick(bean, position)


                },
                {
                    fragment.onFrameItemClick(bean, position)

                }
            )
        }


    }

}
