/*
 * Binds one sky material cell: the selection overlay, download icon and progress bar follow the
 * bean's select, isExists and isDownloading flags, then the VIP tag is set and the icon loaded.
 */
package com.sysalor.editor.replacesky.adapter.provider

import android.widget.ImageView

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean

class SkyMaterialProvider : BaseItemProvider<ReplaceSkyBean>() {
    //recyclerview的item布局文件
    override val layoutId: Int
        get() = R.layout.e_rv_item_replacesky_material_new

    override fun convert(helper: BaseViewHolder, item: ReplaceSkyBean) {
        helper.setVisible(R.id.cl_status, item.select)
            .setVisible(R.id.iv_download, !item.isExists && !item.isDownloading)
            .setVisible(R.id.progress_bar, item.isDownloading)
            .setVisible(R.id.iv_vip_tag, item.isVipMaterial())

        // adLock overrides the isVipMaterial visibility set just above: 0 hides the tag, 1 shows
        // the play-video badge, 2 shows the select badge; any other value keeps the isVipMaterial
        // visibility and whatever image the holder had.
        when (item.adLock) {
            0 -> {
                helper.setVisible(R.id.iv_vip_tag, false)
            }
            1 -> {
                helper.setVisible(R.id.iv_vip_tag, true)
                    .setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_play_video)
            }
            2 -> {
                helper.setVisible(R.id.iv_vip_tag, true)
                    .setImageResource(R.id.iv_vip_tag, R.drawable.e_ic_vip_select)
            }
        }

        item.iconMaterialLoadSealed?.let {
            loadMaterial(context, it, true).into(helper.getView<ImageView>(R.id.iv_icon))
        }
    }

    override val itemViewType: Int
        get() = 2
}
