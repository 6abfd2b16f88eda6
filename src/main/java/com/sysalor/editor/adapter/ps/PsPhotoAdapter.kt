/*
 * Binds PsAddPhotoBean rows by drawing each item's galleryImage from a drawable resource when
 * resId is positive, and otherwise from its uri through Glide. Lock, select and delete icons are
 * set from the sticker flag, the selection flag and this adapter's isDeleteStatus.
 */
package com.sysalor.editor.adapter.ps

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.PsAddPhotoBean

class PsPhotoAdapter(list: MutableList<PsAddPhotoBean>?) :
    BaseQuickAdapter<PsAddPhotoBean, BaseViewHolder>(
        R.layout.e_item_ps_copy_photo, list
    ) {

    /**
     * The delete icon appears only on sticker items, and only while this is true. A change shows
     * up when rows are rebound.
     */
    var isDeleteStatus = false

    override fun convert(holder: BaseViewHolder, item: PsAddPhotoBean) {
        item.apply {
            // When galleryImage is null, no view in the row is touched, so a recycled holder keeps
            // the image and icons of the item it last showed.
            galleryImage?.run {
                if (resId > 0) {
                    holder.getView<ImageView>(R.id.appCompatImageView3).setImageResource(resId)
                } else {
                    Glide.with(context).load(uri)
                        .into(holder.getView<ImageView>(R.id.appCompatImageView3))
                }
                // The lock icon marks every item that is not a sticker.
                holder.setVisible(R.id.iv_lock, !isSticker)
                holder.setVisible(R.id.iv_select, isSelect)
                holder.setVisible(R.id.iv_ps_photo_delete, isSticker && isDeleteStatus)
            }
        }
    }
}
