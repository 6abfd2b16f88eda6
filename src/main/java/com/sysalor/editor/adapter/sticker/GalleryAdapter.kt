/*
 * Binds one gallery sticker cell per bean: the image comes from the bean's material through the
 * Glide request that loadMaterial builds, and a gallery label shows only on items of type 0.
 */
package com.sysalor.editor.adapter.sticker

import android.widget.ImageView
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.loadMaterial
import com.sysalor.editor.bean.sticker.StickerImageItemBean
import com.chad.library.adapter.base.module.LoadMoreModule

class GalleryAdapter(
    list: MutableList<StickerImageItemBean>?
) : BaseQuickAdapter<StickerImageItemBean, BaseViewHolder>(R.layout.e_editor_rv_item_gallery_sticker, list), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: StickerImageItemBean) {
        // Beans without material skip the image request; ARGB_8888 decoding keeps full colour and
        // alpha rather than a lower-memory format.
        item.materialLoadSealed?.let { materialLoadSealed ->
            loadMaterial(context, materialLoadSealed)
                .apply(
                    RequestOptions()
                        .format(DecodeFormat.PREFER_ARGB_8888)
                )
                .into(holder.getView<ImageView>(R.id.iv_image))
        }
        holder.setVisible(R.id.tv_gallery, item.itemType == 0)
    }
}
