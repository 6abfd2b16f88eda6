/*
 * Holds the banner video item's player view, found once when the holder is created.
 */
package app.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.sysalor.editor.view.video.MyVideoPlayer
import com.prirara.retouch.R

class BannerVideoHolder(view: View) : RecyclerView.ViewHolder(view) {
    val videoPlayer: MyVideoPlayer = view.findViewById(R.id.banner_vp)
}
