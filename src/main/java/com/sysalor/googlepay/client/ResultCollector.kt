package com.sysalor.googlepay.client

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.r_2
import com.android.billingclient.api.u_2
import kotlin.jvm.internal.Ref

class ResultCollector(private val collected: ArrayList<Any>, private val code: Ref.IntRef) : PurchasesResponseListener, u_2 {
    private var mode = 2

    constructor(code: Ref.IntRef, collected: ArrayList<Any>, mode: Int) : this(collected, code) {
        this.mode = mode
    }
    /**
     * 已购商品回调
     */
    override fun onQueryPurchasesResponse(listener: BillingResult, purchases: List<Purchase>) {
        if (listener.responseCode == 0 && purchases.isNotEmpty()) {
            collected.addAll(purchases)
        }
        code.element+=1
    }

    /**
     * 商品列表回调 带有商品详情
     */
    override fun b(listener: BillingResult, details: ArrayList<r_2>) {
        when (mode) {
            0 -> {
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
