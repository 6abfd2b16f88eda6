/*
 * Pager adapter that shows one GalleryImage per page; the caller supplies the page layout and
 * starting list, and each bind hands the image's uri to Glide for iv_image.
 */
package com.prirara.retouch.adapter.gallery

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryImage

class GalleryDetailImageViewPagerAdapter(layoutResId: Int, data: MutableList<GalleryImage>?) :
    BaseQuickAdapter<GalleryImage, BaseViewHolder>(layoutResId, data) {
  override fun convert(holder: BaseViewHolder, item: GalleryImage) {
    Glide.with(context).load(item.uri).into(holder.getView<ImageView>(R.id.iv_image))
  }
}
