/*
 * Wraps a Play Billing client for one app. It connects, keeps caches of owned purchases and
 * product details, runs purchase and subscription-upgrade flows, and answers entitlement checks.
 * Once setup succeeds, onBillingSetupFinished clears both caches and starts the purchase and
 * product queries; their callbacks fill purchaseCache and productCache, and purchaseCacheValid
 * turns true when both purchase types have answered. The entitlement checks read the cache when it
 * is valid and otherwise query synchronously with sleep loops capped at two or three seconds, so
 * they block their caller. pay and payUpgrade store the listener and chosen product in fields that
 * onPurchasesUpdated later reads to acknowledge or consume the purchase and save it to the local
 * database.
 */
package com.sysalor.googlepay.client

import android.app.Activity
import android.content.Context
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.sysalor.googlepay.data.Product
import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.data.disk.LocalDataSource
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase
import com.sysalor.googlepay.data.toProduct
import com.sysalor.googlepay.hook.IHook
import com.sysalor.googlepay.interfaces.IStrategy
import com.sysalor.googlepay.interfaces.PurchaseListener
import com.sysalor.googlepay.log
import com.google.gson.Gson

import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * This instance listens both for connection state and for purchase updates on the client it
 * builds, so the results of startConnection and launchBillingFlow both come back here.
 */
class GoogleBillingClient(private val context: Context) : BillingClientStateListener, PurchasesUpdatedListener {

    companion object {
        const val TAG = "billing"
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; most launches switch to
     * Dispatchers.IO, so Main is only the fallback.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val userAccountId = "jrxc_" + Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    private val billingClient: BillingClient

    /**
     * Copy-on-write so the entitlement checks can iterate while billing callbacks append;
     * onBillingSetupFinished is the only place that empties it.
     */
    val purchaseCache = CopyOnWriteArrayList<Purchase>()

    /**
     * Each entry pairs the type it was queried under (SUBS or INAPP) with its details; pay and
     * payUpgrade match on type and id, while queryProduct and queryProductCache match on id only.
     */
    val productCache = CopyOnWriteArrayList<Pair<String, ProductDetails>>()

    /**
     * When null, no device, payment or purchase reports are made.
     */
    internal var hook: IHook? = null

    /**
     * Source of the product list and of product classification; when null, every strategy-based
     * check below yields false and queryProductsAsync queries nothing.
     */
    internal var strategy: IStrategy? = null

    /**
     * Set by pay and payUpgrade and cleared by unbind; onPurchasesUpdated delivers results only to
     * the current value.
     */
    internal var purchaseListener: PurchaseListener? = null

    /**
     * Product of the latest pay or payUpgrade call; onPurchasesUpdated uses its type to choose
     * between acknowledging and in-app handling, and to set the stored product type.
     */
    var payProduct: ProductDetails? = null

    // Set once both purchase queries have answered; cleared whenever the cache is refreshed
    @Volatile
    internal var purchaseCacheValid = false

    /**
     * Stays at its initial 0 until the first setup callback; pay forwards it to
     * hook.beforePayment.
     */
    private var billingResponseCode = 0

    fun setHook(hook: IHook) {
        this.hook = hook
    }

    fun setStrategy(strategy: IStrategy) {
        this.strategy = strategy
    }

    /**
     * Registers this instance as the purchases listener, so every billing-flow result arrives in
     * onPurchasesUpdated.
     */
    init {
        billingClient = BillingClient.newBuilder(context)
            .setListener(this)
            .enablePendingPurchases()
            .build()
    }

    /**
     * Does nothing when already connected. Otherwise it marks the cache untrusted until setup
     * reruns the queries; the outcome arrives in onBillingSetupFinished.
     */
    fun startConnection() {
        if (!billingClient.isReady) {
            purchaseCacheValid = false
            billingClient.startConnection(this)
        }
    }

    /**
     * When not connected, only starts the connection and relies on onBillingSetupFinished to run
     * the queries; when connected, reruns both query sets in the background without clearing the
     * caches.
     */
    fun fetchActive() {
        if (!billingClient.isReady) {
            scope.launch(Dispatchers.IO) {
                startConnection()
            }
            return
        }
        scope.launch(Dispatchers.IO) {
            purchaseCacheValid = false
            queryPurchasesAsync()
            queryProductsAsync()
        }
    }

    /**
     * Starts the SUBS and INAPP queries together; each callback adds purchases only on OK and
     * increments the shared counter, and whichever callback answers second marks the cache valid
     * even if its query failed. Example: SUBS returns OK with one purchase and INAPP returns an
     * error, so the count reaches 2 and the cache is valid with just the subscription.
     */
    private fun queryPurchasesAsync() {
        var purchaseCount = 0

        val querySubParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(querySubParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseCache.addAll(purchases)
            }
            purchaseCount++
            if (purchaseCount >= 2) {
                purchaseCacheValid = true
            }
        }

        val queryInAppParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(queryInAppParams) { billingResult, purchases ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                purchaseCache.addAll(purchases)
            }
            purchaseCount++
            if (purchaseCount >= 2) {
                purchaseCacheValid = true
            }
        }
    }

    /**
     * Splits the strategy's (id, type) pairs into SUBS and everything else, where anything not
     * SUBS counts as in-app. The maps are keyed by id, so a repeated id collapses to one entry.
     * One details request goes out per non-empty group, and each result is tagged with its group's
     * type in productCache.
     */
    private fun queryProductsAsync() {
        var productParamsCounter = 0
        val subProductSubParams: MutableMap<String, String> = ConcurrentHashMap()
        val inAppProductSubParams: MutableMap<String, String> = ConcurrentHashMap()
        // A null strategy or an empty product map leaves both groups empty, so no request is sent.
        strategy?.products()?.values?.forEach {
            val productId = it.first
            val productType = it.second

            if (productType == BillingClient.ProductType.SUBS) {
                subProductSubParams[productId] = productType
            } else {
                inAppProductSubParams[productId] = productType
            }
        }

        val subProductDetailsList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        subProductSubParams.entries.forEach { entry ->
            subProductDetailsList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(entry.key)
                    .setProductType(entry.value)
                    .build()
            )
        }

        // Skipped when there are no subscription ids.
        if (subProductDetailsList.isNotEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(subProductDetailsList)
                .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                productParamsCounter++
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    productDetailsList.forEach {
                        productCache.add(BillingClient.ProductType.SUBS to it)
                    }
                }
            }
        }

        val inAppProductDetailsList: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        inAppProductSubParams.entries.forEach { entry ->
            inAppProductDetailsList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(entry.key)
                    .setProductType(entry.value)
                    .build()
            )
        }

        // Skipped when there are no in-app ids.
        if (inAppProductDetailsList.isNotEmpty()) {
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(inAppProductDetailsList)
                .build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                productParamsCounter++
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    productDetailsList.forEach {
                        productCache.add(BillingClient.ProductType.INAPP to it)
                    }
                }
            }
        }
    }

    /**
     * Only detaches the listener; the billing connection stays open and later results in
     * onPurchasesUpdated are simply not delivered.
     */
    fun unbind() {
        purchaseListener = null
    }

    /**
     * Google Play 的结算回调
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Kept even on failure so the next pay call can pass it to hook.beforePayment.
        billingResponseCode = billingResult.responseCode
        if (billingResponseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch(Dispatchers.IO) {
                // Clearing before the queries keeps a reconnect from appending a second copy of
                // every purchase and product.
                purchaseCache.clear()
                productCache.clear()
                queryPurchasesAsync()
                queryProductsAsync()
            }
        }
    }

    override fun onBillingServiceDisconnected() {

    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (val responseCode = billingResult.responseCode) {
            // Checked before the null test, so code 7, which the message describes as already
            // owned, reaches the listener even when no purchases come with it.
            7 -> {
                purchaseListener?.onPurchases(
                    5,
                    billingResult.debugMessage,
                    "failure: the item is already owned."
                )
            }

            else -> {
                // Any other code with no purchases, including a cancel, lands here as code 1; the
                // specific branches below run only when purchases are present.
                if (purchases.isNullOrEmpty()) {
                    purchaseListener?.onPurchases(
                        1, billingResult.debugMessage, "failure: MutableList<Purchase> is null"
                    )
                } else {
                    when (responseCode) {
                        BillingClient.BillingResponseCode.OK -> {
                            purchaseCache.addAll(purchases)
                            // Every returned purchase is cached, but only the first one is
                            // reported, acknowledged or consumed, and saved.
                            val purchase = purchases[0]

                            val obfuscatedAccountId = purchase.accountIdentifiers?.obfuscatedAccountId

                            // A contains test rather than equality, so an account id that embeds
                            // userAccountId also matches; purchases without account identifiers
                            // are never reported.
                            if (obfuscatedAccountId != null && obfuscatedAccountId.contains(userAccountId)) {
                                hook?.reportPurchase(purchase)
                            }

                            // Sent before acknowledgement or consumption begins; those steps run
                            // afterwards through PurchaseAckCallback.
                            purchaseListener?.onPurchases(
                                -2,
                                "pay success and verifying",
                                "verify : start verify purchase"
                            )
                            // If payProduct is null because no pay call ran on this instance,
                            // neither step runs, but the purchase is still saved below with type
                            // 2.
                            if (payProduct?.productType == BillingClient.ProductType.SUBS) {
                                acknowledgePurchase(purchase)
                            } else if (payProduct?.productType == BillingClient.ProductType.INAPP) {
                                handleInAppPurchase(purchase)
                            }
                            scope.launch(Dispatchers.IO) {
                                // Database access runs on IO so the callback thread does not wait
                                // on disk.
                                val database = SubscriptionDatabase.getInstance(context.applicationContext)
                                val dalSubscription = database.subscriptionStatusDao()
                                val local = LocalDataSource.getInstance(dalSubscription)

                                val subscriptionStatus = SubscriptionStatus()
                                // A null order id is stored as an empty string; only the first
                                // product id is kept.
                                subscriptionStatus.orderId = purchase.orderId ?: ""
                                subscriptionStatus.productId = purchase.products[0]
                                subscriptionStatus.purchaseTime = purchase.purchaseTime
                                subscriptionStatus.purchaseToken = purchase.purchaseToken

                                // Compared in lowercase against the INAPP value. Example: INAPP
                                // gives 1, while SUBS or a null payProduct gives 2.
                                if (payProduct?.productType?.lowercase(Locale.ROOT) == "inapp") {
                                    subscriptionStatus.productType = 1
                                } else {
                                    subscriptionStatus.productType = 2
                                }
                                local.insertSubscription(subscriptionStatus)
                            }
                        }

                        BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED,
                        BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                            purchaseListener?.onPurchases(
                                2,
                                billingResult.debugMessage,
                                "failure: feature not supported or service disconnected"
                            )
                        }

                        BillingClient.BillingResponseCode.USER_CANCELED -> {
                            purchaseListener?.onPurchases(
                                1, billingResult.debugMessage, "failure: user canceled"
                            )
                        }

                        else -> {
                            purchaseListener?.onPurchases(
                                1, billingResult.debugMessage, "failure: unKnow error"
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The checks run in order, so a product flagged as both non-consumable and consumable is only
     * acknowledged. Products matching none of the three checks, or any product when the strategy
     * is null, are neither acknowledged nor consumed.
     */
    internal fun handleInAppPurchase(purchase: Purchase) {
        if (strategy?.isNonConsumableProduct(purchase.products[0]) == true) {
            acknowledgePurchase(purchase)
            return
        }
        if (strategy?.isNonConsumableVipProduct(purchase.products[0]) == true) {
            acknowledgePurchase(purchase)
            return
        }
        if (strategy?.isConsumableProduct(purchase.products[0]) == true) {
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            // The same callback type handles both consumption here and acknowledgement in
            // acknowledgePurchase.
            val listener = PurchaseAckCallback(this, purchase)
            billingClient.consumeAsync(consumeParams, listener)
        }
    }

    /**
     * Skips purchases that are already acknowledged, so calling it twice for one purchase sends a
     * single request.
     */
    internal fun acknowledgePurchase(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            val listener = PurchaseAckCallback(this, purchase)
            billingClient.acknowledgePurchase(acknowledgeParams) { listener.onAcknowledged(it) }
        }
    }

    /**
     * Blocks for up to three seconds in queryPurchase, then consumes only the first owned purchase
     * whose products include productId. The listener receives the response code, debug message and
     * purchase token; if nothing matches, the listener is never called.
     */
    fun consumePurchase(productId: String, listener: PurchaseListener?) {
        val purchasesList = queryPurchase()
        for (i in 0 until purchasesList.size) {
            val purchase = purchasesList[i]
            if (purchase.products.isEmpty() || !purchase.products.contains(productId)) {
                continue
            }
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.consumeAsync(consumeParams) { billingResult, _ ->
                listener?.onPurchases(
                    billingResult.responseCode, billingResult.debugMessage, purchase.purchaseToken
                )
            }
            // Stops after the first match, so at most one consume request is sent.
            break
        }
    }

    /**
     * False when the strategy is null.
     */
    fun isSvipProduct(productId: String): Boolean {
        return strategy?.isSvipProduct(productId) == true
    }

    /**
     * Synchronous view of current ownership. It starts both queries, then polls every 10 ms until
     * both have answered or three seconds pass. Purchases are added whatever the response code,
     * and after a timeout it returns whatever has arrived so far.
     */
    fun queryPurchase(): ArrayList<Purchase> {
        val result = ArrayList<Purchase>()
        var count = 0

        // 订阅
        val querySubParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(querySubParams) { _, purchases ->
            result.addAll(purchases)
            count++
        }

        // 内购
        val queryInAppParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        billingClient.queryPurchasesAsync(queryInAppParams) { _, purchases ->
            result.addAll(purchases)
            count++
        }

        val startTime = System.currentTimeMillis()
        // Example: SUBS answers at 40 ms and INAPP never does, so the loop runs until about 3000
        // ms and returns only the subscriptions.
        while (count < 2 && System.currentTimeMillis() - startTime < 3000) {
            SystemClock.sleep(10)
        }

        return result
    }

    /**
     * Direct pass-through; the caller's listener receives the raw history result.
     */
    fun queryPurchaseHistoryAsync(
        params: QueryPurchaseHistoryParams,
        listener: PurchaseHistoryResponseListener
    ) {
        billingClient.queryPurchaseHistoryAsync(params, listener)
    }

    /**
     * Blocks for up to three seconds on the INAPP purchase history. It returns true when any
     * record's first product is a non-consumable VIP product; it returns false on timeout, on null
     * records or with a null strategy.
     */
    fun queryPurchaseHistoryAsync(): Boolean {
        var count = 0
        var result = false
        billingClient.queryPurchaseHistoryAsync(BillingClient.ProductType.INAPP) { _, records ->
            result = records?.any { record ->
                strategy?.isNonConsumableVipProduct(record.products[0]) == true
            } == true
            count++
        }

        val startTime = System.currentTimeMillis()
        while (count < 1 && System.currentTimeMillis() - startTime < 3000) {
            SystemClock.sleep(10)
        }
        return result
    }

    /**
     * Pending purchases do not count as owned anywhere this helper is used.
     */
    private fun isPurchased(purchase: Purchase): Boolean {
        return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
    }

    /**
     * Uses the cache when it is valid, otherwise a blocking queryPurchase; true when any purchased
     * item's first product is a non-consumable VIP product.
     */
    fun queryLifetimeVip(): Boolean {
        return (if (purchaseCacheValid) purchaseCache else queryPurchase()).any { purchase ->
            isPurchased(purchase) && strategy?.isNonConsumableVipProduct(purchase.products[0]) == true
        }
    }

    /**
     * Takes one of three paths: the valid cache; a blocking query when connected; or, when not
     * connected, polling isReady every 50 ms for up to two seconds. The recursion after a
     * successful wait takes one of the first two paths, because the client is then ready.
     */
    fun querySvip(): Boolean {
        return if (purchaseCacheValid) {
            purchaseCache.any { purchase ->
                isPurchased(purchase) && isSvipProduct(purchase.products[0])
            }
        } else {
            if (billingClient.isReady) {
                queryPurchase().any { purchase ->
                    isPurchased(purchase) && isSvipProduct(purchase.products[0])
                }
            } else {
                var isConnected = false
                val startTime = System.currentTimeMillis()
                while (System.currentTimeMillis() - startTime <= 2000 && !isConnected) {
                    SystemClock.sleep(50)
                    isConnected = billingClient.isReady
                }

                if (isConnected) {
                    querySvip()
                } else {
                    // Reached only after the full two-second wait; the connection starts in the
                    // background and this call still returns false.
                    startConnection()
                    false
                }
            }
        }
    }

    /**
     * On the cache path, a purchase counts as VIP when it is purchased and the strategy calls it
     * neither consumable nor non-consumable; a null strategy gives false. The query path counts
     * any purchased item with no strategy filter. Not connected follows the same wait-and-retry
     * steps as querySvip.
     */
    fun queryVip(): Boolean {
        return if (purchaseCacheValid) {
            if (purchaseCache.isEmpty()) {
                false
            } else {
                purchaseCache.any { purchase ->
                    isPurchased(purchase) && strategy?.let {
                        !it.isConsumableProduct(
                            purchase.products[0]
                        ) && !it.isNonConsumableProduct(
                            purchase.products[0]
                        )
                    } ?: kotlin.run {
                        false
                    }
                }
            }
        } else {
            if (billingClient.isReady) {
                queryPurchase().any { purchase -> isPurchased(purchase) }
            } else {
                var isConnected = false
                val startTime = System.currentTimeMillis()
                while (System.currentTimeMillis() - startTime <= 2000 && !isConnected) {
                    SystemClock.sleep(50)
                    isConnected = billingClient.isReady
                }

                if (isConnected) {
                    queryVip()
                } else {
                    startConnection()
                    false
                }
            }
        }
    }

    /**
     * The listener is stored before the product lookup, so it stays set even when the method
     * returns early. The product comes from productCache by type and id, or else from a blocking
     * query of up to two seconds. If no product is found, or a subscription has no offers, the
     * method returns without calling the listener.
     */
    fun pay(
        activity: WeakReference<Activity>,
        productId: String,
        productType: String,
        purchaseListener: PurchaseListener,
        accountId: String = userAccountId,
        profileId: String = ""
    ) {
        hook?.registerDevice()
        // Receives 0 if no setup callback has arrived yet.
        hook?.beforePayment(billingResponseCode)
        this.purchaseListener = purchaseListener
        // Example: if cache lookup fails for a SUBS id and the blocking query times out, the elvis
        // chain reaches return and nothing launches.
        val payProduct = productCache.firstOrNull { it.first == productType && it.second.productId == productId }?.second
            ?: queryProductBlocking(
                productId, productType
            )
            ?: return
        this@GoogleBillingClient.payProduct = payProduct

        // Subscriptions always use the first offer's token; in-app products need no offer token.
        val builders = if (payProduct.productType == BillingClient.ProductType.SUBS) {
            payProduct.subscriptionOfferDetails?.firstOrNull()?.let { detail ->
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(payProduct)
                    .setOfferToken(detail.offerToken)
                    .build()
            }
        } else {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(payProduct)
                .build()
        }?.let {
            listOf(it)
        } ?: return

        // Reported before the activity check, so it is reported even when the activity has already
        // been collected and no flow launches.
        hook?.reportPayment()
        BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(builders)
            .setObfuscatedAccountId(accountId)
            .setObfuscatedProfileId(profileId)
            .build()
            .let {
                // The weak reference means a destroyed activity silently skips the launch.
                activity.get()?.let { a ->
                    billingClient.launchBillingFlow(
                        a, it
                    )
                }
            }
    }

    fun payUpgrade(
        activity: WeakReference<Activity>,
        oldPurchase: Purchase,
        newProductId: String,
        purchaseListener: PurchaseListener
    ) {
        hook?.registerDevice()
        this.purchaseListener = purchaseListener
        val payProduct = productCache.firstOrNull { it.first == BillingClient.ProductType.SUBS && it.second.productId == newProductId }?.second
            ?: queryProductBlocking(
                newProductId, BillingClient.ProductType.SUBS
            )
            ?: return
        this@GoogleBillingClient.payProduct = payProduct

        val productDetailsParamsList = if (payProduct.productType == BillingClient.ProductType.SUBS) {
            payProduct.subscriptionOfferDetails?.firstOrNull()?.let { detail ->
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(payProduct)
                    .setOfferToken(detail.offerToken)
                    .build()
            }
        } else {
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(payProduct)
                .build()
        }?.let {
            listOf(it)
        } ?: return

        hook?.reportPayment()
        val purchaseToken = oldPurchase.purchaseToken
        // Fixed at null, so containsOldToken is always false. The first check therefore never
        // throws, and the second throws only when the old purchase token is empty.
        val oldToken: String? = null
        val containsPurchase = !TextUtils.isEmpty(purchaseToken) || !TextUtils.isEmpty(oldToken)
        val containsOldToken = !TextUtils.isEmpty(oldToken)

        if (containsPurchase && containsOldToken) {
            throw IllegalArgumentException(
                "Please provide Old SKU purchase information"
                        + "(token/id) or original external transaction id, not both."
            )
        }
        if (!containsPurchase && !containsOldToken) {
            throw IllegalArgumentException(
                "Old SKU purchase information(token/id) or original external transaction id" + " must be provided."
            )
        }

        // Prorated-price replacement tied to the old purchase token.
        val subscriptionUpdateParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
            .setOldPurchaseToken(purchaseToken)
            .setSubscriptionReplacementMode(
                BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_PRORATED_PRICE
            )
            .build()

        BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
            .setSubscriptionUpdateParams(subscriptionUpdateParams)
            .build()
            .let {
                activity.get()?.let { a ->
                    billingClient.launchBillingFlow(
                        a, it
                    )
                }
            }
    }

    /**
     * Polls every 5 ms for up to two seconds and returns the first detail received. It returns
     * null on timeout, error or an empty answer. Results are not added to productCache, so the
     * next pay call for the same id queries again.
     */
    private fun queryProductBlocking(productId: String, productType: String): ProductDetails? {
        val product = mutableListOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
        )

        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(product)
            .build()

        // -999 means no response has arrived yet
        var responseCode = -999
        val productResult = ArrayList<ProductDetails>()

        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            productResult.addAll(productDetailsList)
            responseCode = billingResult.responseCode
        }

        val startTime = System.currentTimeMillis()
        while (responseCode == -999 && System.currentTimeMillis() - startTime < 2000) {
            SystemClock.sleep(5)
        }

        if (productResult.isEmpty()) return null

        return productResult[0]
    }

    /**
     * Non-blocking lookup by id only, ignoring type; null when the id is not cached.
     */
    fun queryProductCache(productId: String): Product? {
       return productCache.firstOrNull { it.second.productId == productId }?.second?.toProduct()
    }


    /**
     * Looks in the cache by id, then falls back to a blocking query of up to two seconds, the same
     * as queryProductBlocking. The fetched details are logged but not cached; null when neither
     * source has the product.
     */
    fun queryProduct(productId: String, productType: String): Product? {
        var productDetails = productCache.firstOrNull { it.second.productId == productId }?.second

        if (productDetails == null) {
            val product = listOf(
                productId to productType
            )

            val queryProductDetailsParams = product.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.first)
                    .setProductType(it.second)
                    .build()
            }.let {
                QueryProductDetailsParams.newBuilder()
                    .setProductList(it)
                    .build()
            }

            // -999 means no response has arrived yet
            var responseCode = -999
            val productResult = ArrayList<ProductDetails>()

            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
                productResult.addAll(productDetailsList)
                responseCode = billingResult.responseCode
            }

            val startTime = System.currentTimeMillis()
            while (responseCode == -999 && System.currentTimeMillis() - startTime < 2000) {
                SystemClock.sleep(5)
            }

            log(TAG, "productDetails:" + Gson().toJson(productResult))

            productDetails = productResult.firstOrNull()
        }

        return productDetails?.toProduct()
    }

    /**
     * Builds one request from all (id, type) pairs and hands the raw result to the caller's
     * listener; productCache is not updated.
     */
    fun queryProductDetailsAsync(
        productPairs: List<Pair<String, String>>,
        listener: ProductDetailsResponseListener
    ) {
        val product: MutableList<QueryProductDetailsParams.Product> = ArrayList()
        productPairs.forEach {
            product.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it.first)
                    .setProductType(it.second)
                    .build()
            )
        }

        val queryProductDetailsParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(product)
            .build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams, listener)
    }

    /**
     * Shows transactional in-app messages; when the result reports an updated subscription status,
     * fetchActive reruns the queries so cached ownership catches up.
     */
    fun inAppMessaging(activity: Activity) {
        val inAppMessageParams = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()
        billingClient.showInAppMessages(activity, inAppMessageParams) { inAppMessageResult ->
            if (inAppMessageResult.responseCode == InAppMessageResult.InAppMessageResponseCode.SUBSCRIPTION_STATUS_UPDATED) {
                fetchActive()
            }
        }
    }
}
