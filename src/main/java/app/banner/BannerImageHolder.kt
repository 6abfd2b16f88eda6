package app.banner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.g2_2
import com.prirara.retouch.R

/**
 * The item layout must contain banner_image, or construction throws.
 */
class BannerImageHolder(view: View) : g2_2(view) {
    val imageView: ImageView = view.findViewById(R.id.banner_image)
}
