/*
 * Click listener whose constructor type picks the action: 0 calls initViewBlock with the fragment,
 * and any other value triggers the host activity's back navigation.
 */
package com.prirara.retouch.ui.fragment.vip.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VipMainClickListener(
    private val fragment: VipMainSubscriptionFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // Runs in the fragment's lifecycle scope, so it is cancelled along with that
                // scope.
                fragment.lifecycleScope.launch {
                    initViewBlock(fragment)
                }
            }
            else -> fragment.activity?.onBackPressed()
        }
    }
}
