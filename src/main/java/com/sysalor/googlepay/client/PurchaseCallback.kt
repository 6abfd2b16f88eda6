/*
 * Receives purchase and product-detail query results and writes them into the client's
 * purchaseCache and productCache. Callbacks built with the same Ref.IntRef share one counter: the
 * first successful response of a round clears the cache, and the second marks purchaseCacheValid
 * and pushes VIP state to the hook. For purchases, mode 1 acknowledges and caches each purchase.
 * Other modes cache only the purchases the strategy calls non-consumable VIP and pass the rest to
 * handleInAppPurchase. For product details, both modes append to productCache.
 */
package com.sysalor.googlepay.client

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.sysalor.googlepay.log
import com.google.gson.Gson
import kotlin.jvm.internal.Ref

/**
 * The counter is a mutable box, so callbacks given the same instance see each other's increments.
 */
class PurchaseCallback(
    private val proceedCounter: Ref.IntRef, private val client: GoogleBillingClient, private val mode: Int
) : PurchasesResponseListener, ProductDetailsResponseListener {

    /**
     * 已购商品回调
     */
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
        when (mode) {
            1 -> {
                if (billingResult.responseCode == 0) {
                    // Only successful responses increment the counter. With the counter starting
                    // at 0, the first such response clears the cache before adding, so purchases
                    // from an earlier round are dropped.
                    proceedCounter.element++
                    if (proceedCounter.element == 1) client.purchaseCache.clear()
                    for (purchase in purchases) {
                        client.purchaseCache.add(purchase)
                        client.acknowledgePurchase(purchase)
                        log("billing", "已购买-订阅 :${Gson().toJson(purchase)}")
                    }
                    // Example: one response arrives (counter 1, valid false), then the other
                    // (counter 2, valid true), and only then is VIP state decided. A failed
                    // response never increments, so the cache stays marked invalid.
                    client.purchaseCacheValid = proceedCounter.element == 2
                    if (client.purchaseCacheValid) {
                        // VIP state follows only the first cached purchase. No purchase means
                        // updateVipConfigs(false, false); otherwise it is true plus whether that
                        // purchase's first product is SVIP.
                        val purchase = if (client.purchaseCache.isNullOrEmpty()) {
                            null
                        } else {
                            client.purchaseCache[0]
                        }
                        if (purchase == null) {
                            client.hook?.updateVipConfigs(false, false)
                        } else {
                            client.hook?.updateVipConfigs(true, client.isSvipProduct(purchase.products[0]))
                        }
                    }
                }
            }

            else -> {
                // Counting works the same as in mode 1, but purchases are not acknowledged here.
                if (billingResult.responseCode == 0) {
                    proceedCounter.element++
                    if (proceedCounter.element == 1) client.purchaseCache.clear()
                    for (purchase in purchases) {
                        // Only purchases the strategy calls non-consumable VIP count toward VIP
                        // and enter the cache; a null strategy sends every purchase to
                        // handleInAppPurchase.
                        if (client.strategy?.isNonConsumableVipProduct(purchase.products[0]) == true) {
                            client.hook?.updateVipConfigs(true, client.isSvipProduct(purchase.products[0]))
                            client.purchaseCache.add(purchase)
                        } else {
                            client.handleInAppPurchase(purchase)
                        }
                        log("billing", "已购买-内购 :${Gson().toJson(purchase)}")
                    }
                    // Whichever callback answers second decides VIP state from the combined cache.
                    client.purchaseCacheValid = proceedCounter.element == 2
                    if (client.purchaseCacheValid) {
                        val purchase = if (client.purchaseCache.isNullOrEmpty()) {
                            null
                        } else {
                            client.purchaseCache[0]
                        }
                        if (purchase == null) {
                            client.hook?.updateVipConfigs(false, false)
                        } else {
                            client.hook?.updateVipConfigs(true, client.isSvipProduct(purchase.products[0]))
                        }
                    }
                }
            }
        }
    }

    /**
     * 商品列表回调 带有商品详情
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, details: List<ProductDetails>) {
        when (mode) {
            0 -> {
                if (billingResult.responseCode == 0) {
                    // Product-detail responses use the same first-clears rule on productCache, but
                    // there is no second-response step here.
                    proceedCounter.element++
                    if (proceedCounter.element == 1) client.productCache.clear()
                    for (detail in details) {
                        // Each entry pairs the product's type with its details, so entries of
                        // different types can be told apart.
                        client.productCache.add(Pair(detail.productType, detail))
                        log(
                            "billing",
                            "商品 Subs id:" + detail.productId + "\n" + ":" + Gson().toJson(
                                detail.subscriptionOfferDetails?.get(
                                    0
                                )?.pricingPhases
                            )
                        )
                    }
                }
            }

            else -> {
                // Apart from the logged offer details, this branch matches mode 0.
                if (billingResult.responseCode == 0) {
                    proceedCounter.element++
                    if (proceedCounter.element == 1) client.productCache.clear()
                    for (detail in details) {
                        client.productCache.add(Pair(detail.productType, detail))
                        log(
                            "billing",
                            "商品 InApp id:" + detail.productId + "\n" + ": " + Gson().toJson(detail.oneTimePurchaseOfferDetails.toString())
                        )
                    }
                }
            }
        }
    }

}
