/*
 * Routes three kinds of events to the owning AtmosphereFragment: load-more requests, a completion
 * consumer and item taps. The type value decides what the consumer does. Taps only act on
 * downloaded packages. They check whether the first material is already selected, then whether it
 * is usable for free or by a VIP user, and only then fall back to the ad or VIP lock flow.
 */
package com.sysalor.editor.fragment.atmosphere

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.editor.bean.material.materialIsFree
import com.sysalor.editor.bean.material.showVipByAdLock
import com.sysalor.material.util.MaterialCategory
import io.reactivex.functions.Consumer
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

/**
 * type 1 makes accept report a load-more failure; any other value clears the editor's touching
 * flag and redraws it.
 */
class AtmosphereCallbacks(val fragment: AtmosphereFragment, val type: Int) :
    OnItemClickListener, Consumer<Any>, OnLoadMoreListener {
    override fun onLoadMore() {
        // Requests whatever page number the fragment currently holds, so a retry fetches the page
        // the fragment is tracking.
        fragment.loadMaterials(fragment.page)
    }

    override fun accept(t1: Any) {
        if (type == 1) {
            fragment.materialAdapter?.loadMoreModule?.loadMoreFail()
        } else {
            fragment.editorView?.touching = false
            fragment.editorView?.refresh()
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = fragment.materialAdapter?.getItem(position)
        // A null item, or one whose package is not downloaded, falls through and nothing happens.
        if (item?.materialPackageBean?.isDownload == true) {
            // 查看当前素材文件，是否勾选
            if (item.materialPackageBean?.materialBeans?.get(0)?.isSelect == true) {
                // Only atmosphere-category items switch the edit state here; an already selected
                // item of any other category simply returns.
                if (item.materialPackageBean?.categoryId == MaterialCategory.ATMOSPHERE.categoryid) {
                   fragment.setEditState(2)
                }
                return
            }
            // get(0) expects at least one material bean in the package; an empty list would throw
            // here.
            val materialDbBean = item.materialPackageBean?.materialBeans?.get(0)
            if (BaseContext.isVip() || materialDbBean?.materialIsFree() == true) {
                fragment.clickUseAtmosphereMaterial(position, item, true)
            } else {
                if (materialDbBean != null) {
                    // Each of the three lock callbacks carries the same position and item, so
                    // whichever path unlocks the material can apply it.
                    materialDbBean.showVipByAdLock(MaterialItemUseCallback(fragment, position, item),
                        MaterialItemRewardCallback(fragment, position, item),
                        MaterialItemVipCallback(fragment, position, item)
                    )
                }
            }
        }
    }
}
