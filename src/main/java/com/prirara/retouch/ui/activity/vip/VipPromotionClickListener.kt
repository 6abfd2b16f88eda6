/*
 * Handles clicks on the promotion screen by mode: 0 goes back, and other modes start payment.
 */
package com.prirara.retouch.ui.activity.vip

import android.view.View

class VipPromotionClickListener(private val activity: VipPromotionActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(mode) {
            0 -> { activity.onBackPressed() }
            else -> {
                activity.viewModel.selectedProduct.value?.let {
                    activity.pay(it.id, it.type)
                } ?: run {
                    // Used when no product is selected yet, so the click still starts a
                    // subscription payment.
                    activity.pay("sku", "subs")
                }
            }
        }
    }
}
