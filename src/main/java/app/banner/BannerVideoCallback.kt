/*
 * Watches a banner video's player events and resumes the banner's paging after playback ends, is
 * stopped or errors. The banner is read from the adapter binding's extra on every step, so it must
 * be stored there before playback. The preparation events only defer to the base class and leave
 * the banner alone.
 */
package app.banner

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack
import com.youth.banner.Banner
import adapter.NewFunGuideAdapter

/**
 * Restarts the banner's auto loop once a video ends, stops or fails; a null binding or banner
 * makes each step do nothing.
 */
class BannerVideoCallback(val holder: NewFunGuideAdapter) : GSYSampleCallBack() {
    override fun onAutoComplete(url: String?, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        // start() runs while the loop time is 100, so the first page turn after a finished video
        // comes quickly; the adapter's loopTime is then set back for later pages.
        holder.binding?.run {
            // The cast is to a nullable Banner, so a null extra skips the call, but a non-Banner
            // value throws.
            val banner = extra as Banner<*, *>?
            banner?.isAutoLoop(true)
        }
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.setLoopTime(100)
        }
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.start()
        }
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.setLoopTime(holder.loopTime)
        }
    }

    /**
     * Unlike auto completion, a manual stop restarts the loop with whatever loop time is already
     * set.
     */
    override fun onClickStop(url: String?, vararg objects: Any?) {
        super.onClickStop(url, *objects)
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.isAutoLoop(true)
        }
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.start()
        }
    }

    override fun onComplete(url: String?, vararg objects: Any?) {
        super.onComplete(url, *objects)
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.isAutoLoop(true)
        }
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.start()
        }
    }

    /**
     * A playback error restarts the loop the same way, so a failing video does not hold the banner
     * on its page.
     */
    override fun onPlayError(url: String?, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.isAutoLoop(true)
        }
        holder.binding?.run {
            val banner = extra as Banner<*, *>?
            banner?.start()
        }
    }

    override fun onPrepared(url: String?, vararg objects: Any?) {
        super.onPrepared(url, *objects)
    }

    override fun onStartPrepared(url: String?, vararg objects: Any?) {
        super.onStartPrepared(url, *objects)
    }
}
