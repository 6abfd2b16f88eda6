/*
 * Binds gallery folder rows: name, item count and a cover image from the folder's uri, which Glide
 * crops and rounds.
 */
package com.prirara.retouch.adapter.home

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryFolder
import transformation.RoundedCornersConfig

class GalleryFolderAdapter(layoutResId: Int, data: MutableList<GalleryFolder>?) :
    BaseQuickAdapter<GalleryFolder, BaseViewHolder>(layoutResId, data) {
  override fun convert(holder: BaseViewHolder, item: GalleryFolder) {
    holder.setText(R.id.tv_title, item.name)
    // The count becomes a String because setText with an Int would be read as a string resource
    // id.
    holder.setText(R.id.tv_des, item.count.toString())

    // Transforms run in order: CenterCrop first, then rounded corners of dp_7 cut to whole pixels (7.5
    // becomes 7).
    Glide.with(context).load(item.uri)
        .transform(CenterCrop(),
            RoundedCornersConfig(context.resources.getDimension(R.dimen.dp_7).toInt()))
        .into(holder.getView<ImageView>(R.id.iv_image))
  }
}
