/*
 * Click listener for the propaganda subscription screen: type 0 navigates back, and any other type
 * starts a purchase through the fragment's pay, using the view model's selected product.
 */
package com.prirara.retouch.ui.fragment.vip.propaganda

import android.view.View

class VipPropagandaClickListener(
    private val fragment: VipPropagandaSubFragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
            0 -> fragment.activity?.onBackPressed()
            else -> {
                if (fragment.vipViewModel.selectedProduct.value == null) {
                    // With no product selected, pay gets the fixed id "sku" and type "subs".
                    fragment.pay("sku", "subs")
                } else {
                    val value = fragment.vipViewModel.selectedProduct.value
                    if (value != null) {
                        fragment.pay(value.id, value.type)
                    }
                }
            }
        }
    }
}
