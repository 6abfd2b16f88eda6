/*
 * Shows atmosphere material packages by reusing the service material binding and then adjusting
 * the selection marker for each package. For packages outside the smart atmosphere category, the
 * marker becomes a 28dp "more" icon that shows only while the package's first material is
 * selected; smart atmosphere packages always hide it, and items with no package keep whatever the
 * parent binding set.
 */
package com.sysalor.editor.adapter.atmosphere

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.adapter.viewholder.dimenToInt
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.material.util.MaterialCategory
import com.chad.library.adapter.base.module.BaseLoadMoreModule

class AtmosphereMaterialAdapter(data: MutableList<MaterialDataItemBean>?, spanCount: Int) : ServiceMaterialAdapter(data, spanCount) {
    /**
     * Returns a new load-more module bound to this adapter.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(baseQuickAdapter)
    }

    override fun convert(holder: BaseViewHolder, item: MaterialDataItemBean) {
        bindMaterialItem(item, holder)
    }

    override fun bindMaterialItem(item: MaterialDataItemBean, holder: BaseViewHolder) {
        super.bindMaterialItem(item, holder)
        val materialPackageBean = item.materialPackageBean

        if(materialPackageBean != null){
            if(materialPackageBean.categoryId != MaterialCategory.SMART_ATMOSPHERE.categoryid){
                // A null material list or null selection flag counts as unselected, so the marker
                // is hidden; setVisible hides by INVISIBLE, which keeps the marker's layout space.
                holder.setVisible(R.id.iv_select,materialPackageBean.materialBeans?.get(0)?.isSelect?:false)
                holder.setImageResource(R.id.iv_select,R.drawable.e_editor_ic_item_more)
                val view = holder.getView<View>(R.id.iv_select)
                val params = view.layoutParams as ConstraintLayout.LayoutParams
                // Width and height are both set to the same dimen, making the marker square; the
                // params are reassigned so the view applies the new size.
                params.width = R.dimen.dp_28.dimenToInt(context)
                params.height = R.dimen.dp_28.dimenToInt(context)
                view.layoutParams = params
            }else{
                holder.setVisible(R.id.iv_select, false)
            }
        }
    }
}
