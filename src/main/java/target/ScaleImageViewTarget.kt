/*
 * Glide's result here is a downloaded file, and the view decodes that file from disk by its URI.
 */
package target

import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import java.io.File

/**
 * Shows a file Glide fetched in a SubsamplingScaleImageView, which decodes it in tiles itself.
 */
class ScaleImageViewTarget(view: SubsamplingScaleImageView) :
    CustomViewTarget<SubsamplingScaleImageView, File>(view) {

    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        view.setImage(ImageSource.uri(Uri.fromFile(resource)))
    }

    /**
     * A failure or a cleared request leaves the view's current image as it is, and the drawables
     * are unused.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {}

    override fun onResourceCleared(placeholder: Drawable?) {}
}
