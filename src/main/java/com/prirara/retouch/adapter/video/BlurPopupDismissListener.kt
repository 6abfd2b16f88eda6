package com.prirara.retouch.adapter.video

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The tutorial row's first-frame request: the frame, loaded at its original size, sizes the card
 * as the video would. Both answers return false, so Glide still sets or fails the image itself.
 */
class BlurPopupDismissListener(
    private val provider: TutorialsVideoProvider,
    private val holder: BaseViewHolder
) : RequestListener<Bitmap> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        return false
    }

    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        provider.setCardSize(holder, resource.width, resource.height)
        return false
    }
}
