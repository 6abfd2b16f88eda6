/*
 * Holds the banner item's image view, found once when the holder is created.
 */
package app.banner

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.prirara.retouch.R

class BannerImageHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.banner_image)
}
