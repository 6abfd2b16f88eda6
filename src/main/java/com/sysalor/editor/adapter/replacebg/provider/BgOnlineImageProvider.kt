/*
 * Binds an online background thumbnail of view type 6: loads the icon material with center crop
 * and rounded corners, hides the VIP tag, and drives the status overlay from isExists, isSelect,
 * isDownloading and progress. Unlike the group and single rows, a downloaded item shows cl_status
 * only while it is selected, with every download widget hidden.
 */
package com.sysalor.editor.adapter.replacebg.provider

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean
import com.sysalor.editor.bean.loadMaterial
import transformation.RoundedCornersConfig

class BgOnlineImageProvider(
    override val itemViewType: Int = 6,
    override val layoutId: Int = R.layout.e_editor_bg_online_image_item,
) : BaseItemProvider<BgBean>() {

    override fun convert(helper: BaseViewHolder, item: BgBean) {
        val bgRadius = context.resources.getDimension(R.dimen.dp_5).toInt()
        // This reads iconMaterialLoadSealed, not materialLoadSealed as the gallery row does. When
        // it is null, nothing is loaded.
        item.iconMaterialLoadSealed?.let {
            loadMaterial(context, it)
                .transform(
                    CenterCrop(),
                    RoundedCornersConfig(bgRadius)
                )
                .into(helper.getView<ImageView>(R.id.iv_item))
        }
        helper.setVisible(R.id.iv_vip_tag, false)

        if (item.isExists) {
            //下载完成
            helper.setVisible(R.id.cl_status, item.isSelect)
                .setVisible(R.id.iv_download, false)
                .setVisible(R.id.progress_bar, false)
                .setVisible(R.id.tv_progress, false)
        } else {
            // For an item not on disk, the overlay is always shown and its contents depend on
            // whether a download is running. For example, a progress of 75 renders as "75/100".
            helper.setVisible(R.id.cl_status, true)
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
