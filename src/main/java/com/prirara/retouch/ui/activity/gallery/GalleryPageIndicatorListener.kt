/*
 * Shows the observed page index one-based over the adapter's item count, so index 2 with 5 items
 * reads "3/5".
 */
package com.prirara.retouch.ui.activity.gallery

import androidx.lifecycle.Observer

class GalleryPageIndicatorListener(private val activity: GalleryDetailActivity) :
    Observer<Int> {

    public override fun onChanged(p0: Int) {
        GalleryDetailActivity.DEFAULT_INDEX
        val i = p0
        activity.apply {
            binding?.textView?.text = "${i + 1}/${adapter?.data?.size}"
        }

    }
}
