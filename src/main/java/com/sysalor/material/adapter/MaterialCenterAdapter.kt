/*
 * Shows the material center list, where each item's itemType picks the provider registered for
 * that type. Types 0–4 use MaterialCenterItemProvider, 0 and 1 are also registered with
 * BaseMaterialItemProvider, and 100 and 101 are native ad rows with medium and max layouts. The
 * load-more module lets the list page in more data.
 */
package com.sysalor.material.adapter

import app.material.adprovider.MaterialAdProvider
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.material.R
import com.sysalor.material.adapter.provider.BaseMaterialItemProvider
import com.sysalor.material.adapter.provider.MaterialCenterItemProvider
import com.sysalor.material.bean.MaterialCenterMultiple
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule

class MaterialCenterAdapter : BaseProviderMultiAdapter<MaterialCenterMultiple>(null),
    LoadMoreModule {

    init {
        addItemProvider(BaseMaterialItemProvider(1))
        addItemProvider(BaseMaterialItemProvider(0))

        addItemProvider(MaterialCenterItemProvider(4))
        addItemProvider(MaterialCenterItemProvider(2))
        addItemProvider(MaterialCenterItemProvider(0))
        addItemProvider(MaterialCenterItemProvider(1))
        addItemProvider(MaterialCenterItemProvider(3))

        addItemProvider(MaterialAdProvider(101, R.layout.material_rv_item_max_ad, R.layout.material_native_ad_max_layout))
        addItemProvider(MaterialAdProvider(100, R.layout.material_rv_item_medium_ad_item, R.layout.material_native_ad_medium_layout))
    }

    /**
     * Returns the library's default load-more module bound to this adapter.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    /**
     * The type comes from the item itself, so it has to match one of the types registered in init.
     */
    override fun getItemType(data: List<MaterialCenterMultiple>, position: Int): Int {
        return data[position].itemType
    }

    /**
     *
     *  update download status
     */
    fun updateDownloadStatus(recyclerView: RecyclerView?, position: Int) {
        // A null recyclerView does nothing; position must lie within data, or the lookup below
        // throws.
        recyclerView?.apply {
            val itemProvider: (MaterialCenterMultiple) -> Unit = {

            }

            val function2 = { item: MaterialCenterMultiple, viewHolder: BaseViewHolder ->
                convert(viewHolder, item)
            }
            val function3 = { _: MaterialCenterMultiple, _: Int, _: BaseViewHolder? ->

            }
            val item = data[position]
            itemProvider(item)
            // A row on screen is rebound at once through convert. A row off screen is only marked
            // changed, so it rebinds when it next binds.
            val viewHolder = this.findViewHolderForLayoutPosition(position) as BaseViewHolder?
            if (null != viewHolder) {
                function2(item, viewHolder)
            } else {
                notifyItemChanged(position)
            }
            for (i in data.indices) {
                if (i != position) {
                    function3.invoke(
                        data[i],
                        i,
                        this.findViewHolderForLayoutPosition(i) as? BaseViewHolder
                    )
                }
            }
        }
    }
}
