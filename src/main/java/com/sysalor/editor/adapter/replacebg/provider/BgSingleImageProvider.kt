/*
 * Binds a single downloadable background of view type 3. It loads the icon with rounded corners
 * only and sets a VIP tag chosen from the package's first material. It also shrinks the progress
 * bar and uses a small download icon, then applies the same status overlay rules as the group row.
 * showVipByAdLock is given three callbacks and decides inside itself which one runs. Each callback
 * sets iv_vip_tag's visibility and, when the tag is shown, its drawable, so a recycled holder
 * never keeps a previous item's icon visible.
 */
package com.sysalor.editor.adapter.replacebg.provider

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.material.showVipByAdLock
import transformation.RoundedCornersConfig

class BgSingleImageProvider(
    override val itemViewType: Int = 3,
    override val layoutId: Int = R.layout.e_editor_bg_image_item,
) : BaseItemProvider<BgBean>() {

    override fun convert(helper: BaseViewHolder, item: BgBean) {
        val bgRadius = context.resources.getDimension(R.dimen.dp_5).toInt()

        // Only rounded corners are applied here, without CenterCrop.
        item.iconMaterialLoadSealed?.let {
            context.loadMaterial(it)
                .transform(RoundedCornersConfig(bgRadius))
                .into(helper.getView<ImageView>(R.id.iv_item))
        }

        item.materialPackageBean?.run {
            // Only the first material decides the VIP tag.
            // With a null package or a null or empty list, iv_vip_tag keeps its last state.
            this.materialBeans?.firstOrNull()?.run {
                // The callback order is hide, then play-video icon, then VIP-select icon. Swapping
                // the lambdas would swap which state shows which icon.
                showVipByAdLock(
                    {
                        helper.setVisible(R.id.iv_vip_tag, false)
                    },
                    {
                        helper.setVisible(R.id.iv_vip_tag, true)
                        helper.setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_play_video)
                    },
                    {
                        helper.setVisible(R.id.iv_vip_tag, true)
                        helper.setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_select)
                    }
                )
            }
        }

        // This layout is shared with BgGalleryProvider, which only hides cl_status. Here the
        // download icon becomes the small variant, and the progress bar is forced to a dp_28
        // square on every bind.
        helper.setImageResource(R.id.iv_download, R.drawable.e_editor_bg_download_small)
            .getView<View>(R.id.progress_bar)
            .apply {
                (layoutParams as ConstraintLayout.LayoutParams).apply {
                    val size = this@BgSingleImageProvider.context.resources.getDimension(R.dimen.dp_28).toInt()
                    height = size
                    width = size
                }.also {
                    layoutParams = it
                }
            }
        // Downloaded items hide cl_status. iv_download, progress_bar and tv_progress are left
        // untouched in that case.
        if (item.isExists) {
            helper.setVisible(R.id.cl_status, false)
        } else {
            helper.setVisible(R.id.cl_status, true)
            // A progress of 10 renders as "10/100".
            if (item.isDownloading) {
                //下载中

                helper.setVisible(R.id.iv_download, false)
                    .setVisible(R.id.progress_bar, true)
                    .setVisible(R.id.tv_progress, true)
                    .setText(R.id.tv_progress, "${item.progress}/100")
            } else {
                //未下载
                helper.setVisible(R.id.iv_download, true)
                    .setVisible(R.id.progress_bar, false)
                    .setVisible(R.id.tv_progress, false)
            }
        }
    }
}
