/*
 * Binds editor function entries to a draggable horizontal list, each with an icon, a title and a
 * VIP tag. Types 21, 12 and 106 keep their image untinted. Type 21 takes its text and picture from
 * the attached recommended-app bean. All other types use the item's own icon and title. Outer
 * margins come from edgeMargin and inner gaps from a 1dp margin.
 */
package com.sysalor.editor.adapter.main

import android.graphics.PorterDuff
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.bean.RecommendAppBean
import com.sysalor.editor.R
import com.sysalor.editor.adapter.viewholder.setMargin
import com.sysalor.editor.bean.FunItemBean
import app.loadmore2.AdapterPositionHelper
import com.chad.library.adapter.base.module.DraggableModule

class MainEditorFunAdapter(layoutResId: Int, data: MutableList<FunItemBean>?,var edgeMargin: Int = 0)
    : BaseQuickAdapter<FunItemBean, BaseViewHolder>(layoutResId,data) , DraggableModule {

    override fun addDraggableModule(baseQuickAdapter: BaseQuickAdapter<*,*>): AdapterPositionHelper {
        return AdapterPositionHelper(baseQuickAdapter)
    }
    var recommendAppBean: RecommendAppBean?  =  null

    override fun convert(holder: BaseViewHolder, bean: FunItemBean) {
        if (bean.itemType == 21
            || bean.itemType == 12
            || bean.itemType == 106){
            // DST keeps the destination pixels, so any tint has no visible effect here. SRC_ATOP
            // paints the tint colour over the opaque pixels of the other items.
            holder.getView<AppCompatImageView>(R.id.iv_image).setImageTintMode(PorterDuff.Mode.DST)
        }else{
            holder.getView<AppCompatImageView>(R.id.iv_image).setImageTintMode(PorterDuff.Mode.SRC_ATOP)
        }
        // dp_1 is read in pixels and truncated by toInt. Neighbouring items therefore sit 2dp
        // apart, 1dp from each side.
        val margin = context.resources.getDimension(R.dimen.dp_1).toInt()
        // First item, last item, and all others
        setMargin(holder,{
            // edgeMargin only affects the outer side of the first and last items. Its default of 0
            // lets them touch the list edges.
            marginStart = edgeMargin
            marginEnd = margin
        },{
            marginStart = margin
            marginEnd = edgeMargin
        },{
            marginStart = margin
            marginEnd = margin
        })

        if(bean.itemType == 21){
            holder.setText(R.id.tv_title,bean.recommendAppBean?.themePackageDescription)
                .setVisible(R.id.iv_vip_tag,bean.isVipFun)

            val path = bean.recommendAppBean?.themePackageMainPic

            // A null or empty picture path falls back to the bean's iconRes. If that is also null,
            // nothing is set on the image view.
            if(path!=null && path.isNotEmpty()){
                Glide.with(context)
                    .load( bean.recommendAppBean?.themePackageMainPic)
                    .into(holder.getView<ImageView>(R.id.iv_image))
            }else{
                bean.recommendAppBean?.iconRes?.let {
                    holder.setImageResource(R.id.iv_image,it.toInt())
                }
            }
        }else{
            // The title chain uses a safe call, so the VIP flag is only applied when setText
            // returns a holder.
            holder.setImageResource(R.id.iv_image,bean.iconRes)
                    .setText(R.id.tv_title,bean.title)
                ?.setVisible(R.id.iv_vip_tag,bean.isVipFun)
        }
    }
}
