/*
 * Provides a static facade over one shared GoogleBillingClient for Google Play Billing. initialize
 * stores the context, uuid, channel and debug flag, then builds the client and starts its
 * connection. Every other method forwards to that client through a null-safe call. Before
 * initialize, queries fall back to false, null or an empty list, and actions do nothing.
 * payUpgrade combines two steps: it reads the current purchases first, then hands the first one to
 * the client. The strategy and hook objects are passed to the client.
 */
package com.sysalor.googlepay

import android.app.Activity
import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.sysalor.googlepay.client.GoogleBillingClient
import com.sysalor.googlepay.data.Product
import com.sysalor.googlepay.hook.IHook
import com.sysalor.googlepay.interfaces.IStrategy
import com.sysalor.googlepay.interfaces.PurchaseListener
import java.lang.ref.WeakReference

/**
 * @desc google pay 工具类
 */
class GoogleBilling {
    /**
     * This state is process-wide, so a later initialize replaces the client and static fields for
     * every caller.
     */
    companion object {

        /**
         * 上下文
         */
        @JvmStatic
        lateinit var context: Context
            /**
             * Only initialize can assign the context; reading it before then throws
             * UninitializedPropertyAccessException.
             */
            private set

        /**
         * 业务客户端
         */
        private var client: GoogleBillingClient? = null

        /**
         * 是否开启日志
         */
        @JvmStatic
        var debug = false

        /**
         * Like channel below, this has no default, so reading it before initialize throws.
         */
        @JvmStatic
        lateinit var uuid: String
        @JvmStatic
        lateinit var channel: String

        /**
         * 初始化操作
         */
        @JvmStatic
        fun initialize(context: Context, uuid: String,channel: String, debug: Boolean = false) {
            GoogleBilling.uuid = uuid
            GoogleBilling.debug = debug
            GoogleBilling.channel = channel
            GoogleBilling.context = context

            // The client gets the same context given here, and its connection is started straight
            // after construction, so the facade has no separate connect step.
            client = GoogleBillingClient(context)
            client?.startConnection()
        }

        /**
         * 查询VIP信息
         */
        @JvmStatic
        fun queryVip() = client?.queryVip() ?: false

        /**
         * 终生VIP信息 永久
         */
        fun queryLifetimeVip() = client?.queryLifetimeVip() ?: false

        /**
         * svip 只查询
         */
        @JvmStatic
        fun querySvip() = client?.querySvip() ?: false

        /**
         * 查询历史内购信息
         */
        @JvmStatic
        fun queryHistoryInAppVip() = client?.queryPurchaseHistoryAsync() ?: false

        /**
         * 查询商品详情
         * @param productType 商品类型
         * @param productId 商品名称
         */
        @JvmStatic
        @JvmOverloads
        fun queryProduct(
            productType: String?, productId: String?, cache: Boolean = false
        ): Product? {
            // If either argument is null or empty, the method returns null at once without
            // reaching the client; for example, queryProduct("subs", "") gives null.
            return if (productType.isNullOrEmpty() || productId.isNullOrEmpty()) {
                null
            } else {
                // With cache true, only the id is used to look up the client's stored product; the
                // type matters only for the live query.
                if (cache) {
                    client?.queryProductCache(productId)
                } else {
                    client?.queryProduct(productId, productType)
                }
            }
        }

        /**
         * 查询已购商品
         */
        @JvmStatic
        fun queryPurchase(): ArrayList<Purchase> {
            // When there is no client, a new empty list is returned, so the result is never null.
            return client?.queryPurchase() ?: ArrayList()
        }

        /**
         * 支付
         */
        @JvmStatic
        fun pay(
            activity: WeakReference<Activity>,
            productId: String,
            productType: String,
            purchaseListener: PurchaseListener
        ) {
            client?.pay(activity, productId, productType, purchaseListener)
        }

        /**
         * 支付，附带 accountId 与 profileId
         */
        @JvmStatic
        fun pay(
            activity: WeakReference<Activity>,
            productId: String,
            productType: String,
            accountId: String = "",
            profileId: String = "",
            purchaseListener: PurchaseListener
        ) {
            // This overload has no @JvmOverloads, so Java callers must pass all six arguments; the
            // empty-string defaults apply only to Kotlin callers.
            client?.pay(activity, productId, productType, purchaseListener, accountId, profileId)
        }


        /**
         * 升级或降级目前的订阅
         */
        @JvmStatic
        fun payUpgrade(
            activity: WeakReference<Activity>,
            productId: String,
            purchaseListener: PurchaseListener
        ) {
            // Current purchases are read through queryPurchase, so before initialize the list is
            // empty and nothing happens.
            val purchases = queryPurchase()
            if (purchases.isNotEmpty()) {
                // Only the first purchase is changed; when there are no purchases, the listener is
                // never called.
                val purchase: Purchase = purchases[0]
                client?.payUpgrade(activity, purchase, productId, purchaseListener)
            }
        }

        /**
         * 消耗掉内购的商品
         */
        @JvmStatic
        fun consumePurchase(productId: String, purchaseListener: PurchaseListener) {
            client?.consumePurchase(productId, purchaseListener)
        }

        @JvmStatic
        fun fetchActive() {
            client?.fetchActive()
        }

        /**
         * 查询购买历史
         */
        @JvmStatic
        fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) =
            client?.queryPurchaseHistoryAsync(params, listener)



        /**
         * 显示应用内消息
         */
        @JvmStatic
        fun inAppMessaging(activity: Activity) {
            client?.inAppMessaging(activity)
        }

        /**
         * 设置商品策略
         */
        @JvmStatic
        fun setStrategy(strategy: IStrategy) {
            // Without a client the strategy is dropped, so it takes effect only when set after
            // initialize.
            client?.setStrategy(strategy)
        }

        /**
         * 设置商品钩子
         */
        @JvmStatic
        fun setHook(hook: IHook) {
            // The same order rule as setStrategy applies: a hook passed before initialize is lost.
            client?.setHook(hook)
        }

        /**
         * 解除绑定
         */
        @JvmStatic
        fun unbind() {
            client?.unbind()
        }
    }
}
