/*
 * Binds recommended-app rows: a rounded, center-cropped cover image, the package description as
 * the title, and the first material's theme description as a subtitle that is hidden when missing.
 * The adapter mixes in DraggableModule, and the library gets its drag helper by calling
 * addDraggableModule.
 */
package com.prirara.retouch.adapter

import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseDraggableModule
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.common.bean.RecommendAppBean
import com.prirara.retouch.R
import transformation.RoundedCornersConfig

class SettingRecommendAppAdapter(layoutResId: Int, data: MutableList<RecommendAppBean>?) :
    BaseQuickAdapter<RecommendAppBean, BaseViewHolder>(layoutResId, data), DraggableModule {
    override fun convert(holder: BaseViewHolder, item: RecommendAppBean) {
        val recommendAppBean = item
        val desTv = holder.getView<AppCompatTextView>(R.id.tv_des)
        // The radius is the dp_7 dimension in pixels, truncated to Int by toInt().
        Glide.with(context)
            .load(recommendAppBean.themePackageMainPic)
            .transform(
                CenterCrop(),
                RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_7).toInt())
            )
            .into(holder.getView<ImageView>(R.id.iv_image))
        holder.setText(R.id.tv_title, recommendAppBean.themePackageDescription)
        val materialBeans = recommendAppBean.materialBeans
        // size stays 0 when materialBeans is null, which sends the bind to the hidden-subtitle
        // branch below.
        var size = 0
        if (materialBeans != null) {
            size = materialBeans.size
        }
        // This guard keeps get(0) from running on a null or empty material list. In that case
        // desTv is hidden and its text cleared.
        if (size > 0) {
            desTv.visibility =
                if (recommendAppBean.materialBeans?.get(0)?.themeDescription.isNullOrEmpty()) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            desTv.text = recommendAppBean.materialBeans?.get(0)?.themeDescription
        } else {
            desTv.visibility = View.GONE
            desTv.text = ""
        }
    }

    /**
     * Returns a new BaseDraggableModule bound to the adapter it is given.
     */
    override fun addDraggableModule(baseViewHolderListAdapter: BaseQuickAdapter<*, *>): BaseDraggableModule {
        return BaseDraggableModule(baseViewHolderListAdapter)
    }
}
