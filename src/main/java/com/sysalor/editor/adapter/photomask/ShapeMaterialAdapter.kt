/*
 * Extends the shared service material adapter for shape materials and adds paging. It reshapes the
 * icon of type 2 rows after the base binding and returns one rounded-corner transformation for
 * images. It matches PhotoMaskShapeAdapter except that it shows no selection badge.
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

class ShapeMaterialAdapter(data: MutableList<MaterialDataItemBean>?, layoutResId: Int) :
    ServiceMaterialAdapter(data, layoutResId), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: MaterialDataItemBean) {
        bindMaterialItem(item, holder)
    }

    override fun bindMaterialItem(item: MaterialDataItemBean, holder: BaseViewHolder) {
        super.bindMaterialItem(item, holder)
        if (item.itemType == 2) {
            // The icon is resized only when the package has a first material bean. It is 63dp wide
            // at ratio 188:170, which makes it about 57dp tall.
            item.materialPackageBean?.materialBeans?.get(0)?.let {
                holder.getView<View>(R.id.iv_icon).layoutParams =
                    (holder.getView<View>(R.id.iv_icon).layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = R.dimen.dp_63.dimenToInt(context)
                        dimensionRatio = "188:170"
                    }
            }
        }
    }

    /**
     * Only a rounded-corner step is returned, built from the given radius and corner type.
     */
    override fun glideTransform(radius: Float, cornerType: CornerType): Array<Transformation<Bitmap>> {
        return arrayOf(radius.getRoundedCorners(cornerType = cornerType))
    }

}
