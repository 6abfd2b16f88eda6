/*
 * Acts as the template text material list's load-more callback, item-click callback and RxJava
 * error consumer. Load-more fetches the fragment's current page, and a failed load marks the
 * load-more module as failed. Tapping a package whose first material is not selected records the
 * position and applies the package.
 */
package com.sysalor.editor.fragment.template.text

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.sysalor.common.BaseContext
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.editor.bean.material.materialIsFree
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener

class TemplateTextMaterialClickListener(private val fragment: TemplateTextMaterialFragment) : OnLoadMoreListener, OnItemClickListener, io.reactivex.functions.Consumer<Throwable> {
    override fun onLoadMore() {
        fragment.loadMaterial(fragment.page)
    }

    override fun accept(throwable: Throwable) {
        fragment.adapter?.loadMoreModule?.loadMoreFail()
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.getItem(position) as? MaterialDataItemBean)?.let { bean ->
            if (!ClickUtil.isFastDoubleClick(view.id, 500L)) {
                var hasSelect = false
                bean.materialPackageBean?.materialBeans?.get(0)?.let {
                    hasSelect = it.isSelect
                }

                // A package whose first material is already selected is not applied again.
                if (hasSelect) {
                    return
                }

                // The position is stored before the template is applied.
                fragment.clickedPosition = position

                bean.materialPackageBean?.let { pkgBean ->
                    pkgBean.materialBeans?.get(0)?.let { materialDbBean ->
                        materialDbBean.materialIsFree()
                    }
                    BaseContext.isVip()
                    fragment.useTemplateText(position, pkgBean)
                }
            }
        }
    }
}
