/*
 * Shows graffiti materials with the same binding, load-more support and selection handling as
 * ServiceMaterialAdapter. Its constructor always supplies lineWidth, so the edge margin comes from
 * that dimension resource and not from the default.
 */
package com.sysalor.editor.adapter.graffiti

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.bean.MaterialDataItemBean
import com.chad.library.adapter.base.module.BaseLoadMoreModule

/**
 * lineWidth is a dimension resource id. The parent reads it in pixels as the outer margin of the
 * first and last items.
 */
class GraffitiMaterialAdapter(list: MutableList<MaterialDataItemBean>?, lineWidth: Int) :
    ServiceMaterialAdapter(list, lineWidth) {

    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*,*>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialDataItemBean) {
        bindMaterialItem(item, holder)
    }

    override fun bindMaterialItem(item: MaterialDataItemBean, holder: BaseViewHolder) {
        super.bindMaterialItem(item, holder)
    }
}
