/*
 * Routes a click by the type fixed at construction: type 0 reloads the fragment's free plan in a
 * lifecycle coroutine, and any other type launches the VIP subscription launcher.
 */
package com.prirara.retouch.ui.fragment.gallery

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class GalleryClickListener(val fragment: GalleryFragment, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                fragment.lifecycleScope.launch {
                    fragment.reloadFreePlan()
                }
            }
            else -> {
                fragment.vipSubscriptionLauncher.launch("")
            }
        }
    }
}
