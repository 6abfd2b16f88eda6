/*
 * Grid adapter for GalleryImage thumbnails with load-more paging support; items of type 2 render a
 * fixed album icon, all others load their uri, and showZoom decides whether photo cells show the
 * zoom badge.
 */
package com.prirara.retouch.adapter.gallery

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.gallery.GalleryImage
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.transition.NoTransition
import com.bumptech.glide.request.transition.TransitionFactory
import com.chad.library.adapter.base.module.LoadMoreModule

class GalleryImageAdapter(val showZoom: Boolean) :
    BaseQuickAdapter<GalleryImage, BaseViewHolder>(R.layout.rv_item_gallery_image, null), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: GalleryImage) {
        // Type 2 is the album entry, so it never shows the zoom badge and ignores its uri.
        if (item.itemType == 2) {
            // NoTransition skips Glide's fade, so the icon appears at once.
            Glide.with(context).`as`(Drawable::class.java).load(R.drawable.ic_gallery_album)
                .transition(DrawableTransitionOptions().transition(TransitionFactory<Drawable> { _, _ -> NoTransition.get() }))
                .into(holder.getView<ImageView>(R.id.iv_image))
            holder.setVisible(R.id.iv_zoom, false)
        } else {
            // Decoding at 300 by 300 pixels keeps thumbnails small instead of loading full-size
            // photos.
            Glide.with(context).load(item.uri)
                .override(300, 300)
                .into(holder.getView<ImageView>(R.id.iv_image))
            holder.setVisible(R.id.iv_zoom, showZoom)
        }
    }
}
