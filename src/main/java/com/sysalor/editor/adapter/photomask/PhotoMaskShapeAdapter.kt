/*
 * Extends the shared service material adapter for mask shapes and adds paging. For type 2 rows it
 * adds a sized more-icon badge and a reshaped icon on top of the base binding. convert routes
 * through bindMaterialItem, so every bind gets the same extra layout. glideTransform returns a
 * single rounded-corner step for the given radius and corner type.
 */
package com.sysalor.editor.adapter.photomask

import android.graphics.Bitmap
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.Transformation
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.adapter.material.ServiceMaterialAdapter
import com.sysalor.editor.adapter.viewholder.dimenToInt
import com.sysalor.editor.adapter.viewholder.getRoundedCorners
import com.sysalor.editor.bean.MaterialDataItemBean
import com.sysalor.material.bean.CornerType

class PhotoMaskShapeAdapter(
    data: MutableList<MaterialDataItemBean>?,
    layoutResId: Int
) :
    ServiceMaterialAdapter(data, layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MaterialDataItemBean) {
        bindMaterialItem(item, holder)
    }

    override fun bindMaterialItem(item: MaterialDataItemBean, holder: BaseViewHolder) {
        super.bindMaterialItem(item, holder)
        if (item.itemType == 2) {
            // The extra views are set only when the first material bean exists, and the badge is
            // visible only while that bean is selected.
            item.materialPackageBean?.materialBeans?.get(0)?.let {
                holder.setVisible(R.id.iv_select, it.isSelect)
                holder.setImageResource(R.id.iv_select, R.drawable.e_editor_ic_item_more)
                // The badge is forced to dp_28 on both sides on every bind.
                holder.getView<View>(R.id.iv_select).layoutParams =
                    (holder.getView<View>(R.id.iv_select).layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = R.dimen.dp_28.dimenToInt(context)
                        height = R.dimen.dp_28.dimenToInt(context)
                    }
                holder.getView<View>(R.id.iv_icon).layoutParams =
                    (holder.getView<View>(R.id.iv_icon).layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = R.dimen.dp_63.dimenToInt(context)
                        // Height follows width by 170/188, so a 63dp width gives about 57dp (63 ×
                        // 170 / 188 ≈ 56.97).
                        dimensionRatio = "188:170"
                    }
            }
        }
    }

    override fun glideTransform(radius: Float, cornerType: CornerType): Array<Transformation<Bitmap>> {
        return arrayOf(radius.getRoundedCorners(cornerType = cornerType))
    }

}
