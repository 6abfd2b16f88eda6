/*
 * Feeds observed values into GalleryFragment, with kind choosing how each value is read. Kind 0
 * casts the value to FreePlanInfoBean and hands it to the fragment. Any other kind treats the
 * value as an Int tips type that toggles the vip block, the divider line and the ad content.
 * Because kind is fixed at construction, each instance suits one observed source, and a value that
 * does not match its kind fails the cast.
 */
package com.prirara.retouch.ui.fragment.gallery

import android.view.View

import androidx.lifecycle.Observer

import com.prirara.retouch.db.bean.FreePlanInfoBean

class GalleryObserver(private val fragment: GalleryFragment, private val kind: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        when (kind) {
            0 -> fragment.onFreePlanInfoChanged(value as FreePlanInfoBean)
            else -> {
                // Updates the tips views for the given tips content type
                when (value as Int) {
                    // Type 3 hides the whole tips area, including the ad content.
                    3 -> {
                        // Every access goes through binding?, so a change that arrives after the
                        // binding is cleared updates nothing.
                        fragment.binding?.vipContent?.rootLayout?.visibility = View.GONE
                        fragment.binding?.viewLine?.visibility = View.GONE
                        fragment.binding?.adContent?.visibility = View.GONE
                    }

                    // Type 1 shows the holder with its container and hides the adapter view;
                    // progress is INVISIBLE rather than GONE, so it still takes layout space.
                    1 -> {
                        fragment.binding?.vipContent?.rootLayout?.visibility = View.VISIBLE
                        fragment.binding?.viewLine?.visibility = View.VISIBLE
                        fragment.binding?.adContent?.visibility = View.VISIBLE
                        fragment.binding?.vipContent?.holder?.container?.visibility = View.VISIBLE
                        fragment.binding?.vipContent?.holder?.progress?.visibility = View.INVISIBLE
                        fragment.binding?.vipContent?.holder?.root?.visibility = View.VISIBLE
                        fragment.binding?.vipContent?.adapter?.view?.visibility = View.GONE
                    }

                    // Type 2 is the reverse of 1: the adapter view shows and the holder root is
                    // GONE, while the holder's container and progress keep whatever state they
                    // had.
                    2 -> {
                        fragment.binding?.vipContent?.rootLayout?.visibility = View.VISIBLE
                        fragment.binding?.viewLine?.visibility = View.VISIBLE
                        fragment.binding?.adContent?.visibility = View.VISIBLE
                        fragment.binding?.vipContent?.adapter?.view?.visibility = View.VISIBLE
                        fragment.binding?.vipContent?.holder?.root?.visibility = View.GONE
                    }

                    else -> {
                        // Unlike type 3, this branch leaves adContent as it was and explicitly
                        // hides both the holder root and the adapter view.
                        fragment.binding?.vipContent?.rootLayout?.visibility = View.GONE
                        fragment.binding?.viewLine?.visibility = View.GONE
                        fragment.binding?.vipContent?.holder?.root?.visibility = View.GONE
                        fragment.binding?.vipContent?.adapter?.view?.visibility = View.GONE
                    }
                }
            }
        }
    }
}
