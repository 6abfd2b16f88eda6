/*
 * Gathers purchase and product-detail query results into a caller-supplied list and reports status
 * through a caller-supplied Ref.IntRef. Unlike PurchaseCallback, it touches no client caches.
 */
package com.sysalor.googlepay.client

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import kotlin.jvm.internal.Ref

class ResultCollector(private val collected: ArrayList<Any>, private val code: Ref.IntRef) : PurchasesResponseListener, ProductDetailsResponseListener {
    /**
     * The primary constructor leaves mode at 2; only the secondary constructor, which takes code
     * before the list, changes it.
     */
    private var mode = 2

    constructor(code: Ref.IntRef, collected: ArrayList<Any>, mode: Int) : this(collected, code) {
        this.mode = mode
    }
    /**
     * 已购商品回调
     */
    override fun onQueryPurchasesResponse(listener: BillingResult, purchases: List<Purchase>) {
        // Purchases are kept only on success and when the list is non-empty. The counter below
        // rises on every response, so it counts answers rather than signalling success.
        if (listener.responseCode == 0 && purchases.isNotEmpty()) {
            collected.addAll(purchases)
        }
        code.element+=1
    }

    /**
     * 商品列表回调 带有商品详情
     */
    override fun onProductDetailsResponse(listener: BillingResult, details: List<ProductDetails>) {
        when (mode) {
            0 -> {
                // For product details, the slot instead receives the response code, overwriting
                // any count, and details are appended whatever the code; both mode branches do the
                // same.
                code.element = listener.responseCode
                collected.addAll(details)
            }
            else -> {
                code.element = listener.responseCode
                collected.addAll(details)
            }
        }
    }

}
