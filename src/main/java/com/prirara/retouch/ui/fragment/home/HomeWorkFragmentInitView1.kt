/*
 * Observes free-plan live data on the fragment's lifecycle, logging the available count and
 * updating the draft network state for VIP users.
 */
package com.prirara.retouch.ui.fragment.home

import com.prirara.retouch.App
import app.debug.RetouchRegistry as Logger

suspend fun HomeWorkFragment.initView1() {
    val totalBalanceLiveData = freePlanViewModel.getFreePlanByLiveData()
    totalBalanceLiveData.observe(this){
        // Null emissions are skipped.
        it?.let {
            Logger.taggedInfo("homeFragment", "liveData：${it.availableCount()}")
            if (App.instance.isVipUser()) {
                draftViewModel.setNetworkState(3)
            }
        }
    }
}
