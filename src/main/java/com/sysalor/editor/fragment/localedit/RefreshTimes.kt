/*
 * Fetches the remaining AI free-use count in a coroutine and shows it in the free-times label
 * while hiding the generate loading view.
 */
package com.sysalor.editor.fragment.localedit

import android.view.View
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import kotlinx.coroutines.launch

internal fun LocalEditFragment.refreshTimes() {
    launch {
        freeTimes = SubscriptionVipServiceWrap.getAiFreeTimes()
        // A negative count from the service is shown as zero, for example -1 becomes 0.
        if (freeTimes < 0) {
            freeTimes = 0
        }
        binding?.tvFreeTimes?.visibility = View.VISIBLE
        binding?.clGenerateLoading?.visibility = View.GONE
        binding?.tvFreeTimes?.text =
            R.string.z203.resToString(arrayOf(freeTimes.toString()))
    }
}
