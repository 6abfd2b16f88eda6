/*
 * Observes LiveData for the home screen and runs the matching suspend call in the activity's
 * lifecycle scope. Action 0 looks for an account hold entry among subscription statuses. Any other
 * action triggers the free plan check whatever value arrives.
 */
package com.prirara.retouch.ui.activity

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.sysalor.googlepay.data.SubscriptionStatus
import kotlinx.coroutines.launch

class HomeLiveDataObserver(private val activity: HomeActivity, private val action: Int) : Observer<Any> {
    override fun onChanged(t: Any) {
        when(action) {
            0 -> {
                // A value that is not a List makes the cast null, and then nothing runs, as it
                // also does for an empty list.
                val list = t as? List<SubscriptionStatus>
                if (list != null && list.isNotEmpty()) {
                    // The first status with notification type 5 is chosen; if none matches, null
                    // is still passed on.
                    val subscriptionStatus = list.firstOrNull { it.notificationType == 5 }
                    activity.lifecycleScope.launch {
                        activity.registerAccountHold(subscriptionStatus)
                    }
                }
            }
            else -> {
                activity.lifecycleScope.launch {
                    activity.registerFreePlanCheck()
                }
            }
        }
    }
}
