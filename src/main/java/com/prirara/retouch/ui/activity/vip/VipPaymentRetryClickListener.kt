package com.prirara.retouch.ui.activity.vip

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VipPaymentRetryClickListener(private val activity: VipPaymentRetryActivity, private val mode : Int) : View.OnClickListener{
    override fun onClick(p0: View) {
        when(mode) {
            // Mode 0 retries the payment in the lifecycle scope. Other modes finish without
            // calling onBackPressed.
            0 -> { activity.lifecycleScope.launch { activity.pay(activity.retrySkuId, activity.retryProductType) } }
            else -> activity.finish()
        }
    }
}
