/*
 * Handles the results of acknowledging and consuming a single purchase for a GoogleBillingClient.
 * It notifies the client's hook and purchase listener only when the response code is 0 (OK).
 */
package com.sysalor.googlepay.client

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.Purchase
import com.sysalor.googlepay.log

class PurchaseAckCallback(private val client: GoogleBillingClient, private val purchase: Purchase) : ConsumeResponseListener {

    /**
     * 确认交易回调
     */
    fun onAcknowledged(billingResult: BillingResult) {
        // On any other code the listener is not called; only the log line below runs.
        if (billingResult.responseCode == 0) {
            // The hook updates VIP state unless the strategy marks the first product as
            // non-consumable; a null strategy counts as not, so the hook still runs.
            if (client.strategy?.isNonConsumableProduct(purchase.products[0]) != true) {
                client.hook?.updateVipConfigs(true, client.isSvipProduct(purchase.products[0]))
            }
            client.purchaseListener?.onPurchases(
                billingResult.responseCode, billingResult.debugMessage, purchase.originalJson
            )
        }
        log(
            "billing", "确认交易信息 : responseCode =  ${billingResult.responseCode}" + "message : ${billingResult.debugMessage}"
        )
    }

    /**
     * 消耗内购商品回调
     */
    override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
        if (billingResult.responseCode == 0) {
            // After a successful consume, the hook receives the purchase before the listener gets
            // its JSON.
            client.hook?.onPurchaseConsumed(purchase)
            client.purchaseListener?.onPurchases(
                billingResult.responseCode, billingResult.debugMessage, purchase.originalJson
            )
        }
        log(
            "billing", "消耗内购商品 : responseCode =  ${billingResult.responseCode}" + "message : ${billingResult.debugMessage}"
        )
    }
}
