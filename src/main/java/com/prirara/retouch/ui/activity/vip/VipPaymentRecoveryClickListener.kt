package com.prirara.retouch.ui.activity.vip

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class VipPaymentRecoveryClickListener(private val activity: VipPaymentRecoveryActivity, private val mode: Int): View.OnClickListener{
    override fun onClick(v: View) {
        when(mode) {
            // Mode 0 pays for the selected product in the activity's lifecycle scope. Every other mode
            // goes back.
            0 -> { activity.lifecycleScope.launch { activity.payForSelectedProduct() } }
            else -> activity.onBackPressed()
        }
    }
}
