/*
 * Handles clicks on the free-trial screen: mode 0 goes back, and any other mode pays for the
 * selected product, or for "sku"/"subs" when none is selected.
 */
package com.prirara.retouch.ui.activity.vip

import android.view.View

class VipFreeTrialClickListener(private val activity: VipFreeTrialActivity, private val mode: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when(mode) {
            0 -> {
                activity.onBackPressed()
            }
            else -> {
                activity.viewModel.selectedProduct.value?.let {
                    activity.pay(it.id, it.type)
                } ?: run {
                    activity.pay("sku", "subs")
                }
            }
        }
    }
}
