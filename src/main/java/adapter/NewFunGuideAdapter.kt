/*
 * Turns each bean into a banner page. getItemViewType reads the bean's media type and
 * onCreateHolder picks a video or picture holder by it. onBindView then loads the media and
 * records the holder in holders under the id taken from the bean's uri. A page enters the map only
 * once it has been bound.
 */
package adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerImageHolder
import app.banner.BannerVideoCallback
import app.banner.BannerVideoHolder
import app.ui.LayoutBinding
import com.bumptech.glide.Glide
import com.prirara.retouch.R
import com.sysalor.editor.bean.`fun`.NewFunGuideBean
import com.youth.banner.adapter.BannerAdapter

/**
 * Pages of the new-function guide: a picture, or a video (media type 1) that pauses the banner's
 * auto loop while it plays. Each page's holder is kept under its function id, as the dialog
 * reads it from the page's link.
 */
class NewFunGuideAdapter(
    val activity: Activity,
    beans: List<NewFunGuideBean>,
    @JvmField val binding: LayoutBinding?,
    @JvmField val loopTime: Long,
) : BannerAdapter<NewFunGuideBean, RecyclerView.ViewHolder>(beans) {

    @JvmField
    val holders = HashMap<String, RecyclerView.ViewHolder>()

    override fun getItemViewType(position: Int): Int {
        return getData(getRealPosition(position)).mediaType
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Type 1 gets the video layout; every other media type falls back to the picture layout.
        return if (viewType == 1) {
            BannerVideoHolder(inflater.inflate(R.layout.item_new_fun_guide_video, parent, false))
        } else {
            BannerImageHolder(inflater.inflate(R.layout.item_new_fun_guide_image, parent, false))
        }
    }

    override fun onBindView(holder: RecyclerView.ViewHolder, data: NewFunGuideBean, position: Int, size: Int) {
        // Beans sharing an id, or one bean bound again, overwrite the entry, so the map keeps the
        // last holder bound.
        holders[functionIdOf(data)] = holder
        if (holder is BannerVideoHolder) {
            holder.videoPlayer.setUp(data.media, true, "")
            holder.videoPlayer.setVideoAllCallBack(BannerVideoCallback(this))
        } else if (holder is BannerImageHolder) {
            Glide.with(activity).load(data.media).into(holder.imageView)
        }
    }

    private fun functionIdOf(bean: NewFunGuideBean): String {
        // A uri made of the link prefix followed by abc gives abc; a uri without the prefix is
        // used whole as the id.
        return if (bean.uri.startsWith(FUNCTION_LINK)) bean.uri.substring(FUNCTION_LINK.length) else bean.uri
    }

    companion object {
        private const val FUNCTION_LINK = "retouch://retouch.com/function?type="
    }
}
