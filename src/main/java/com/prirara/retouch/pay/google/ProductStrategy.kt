/*
 * Builds and caches the map from strategy key to a pair of (product id, billing type). It reads a
 * JSON object from the Remote Config key payment_id_strategy and falls back to the bundled
 * payment/Strategy.json. Keys containing "vip_lifetime" become in-app products and all others
 * become subscriptions. productStrategyMap and productStrategy load lazily through the cache.
 * Product kinds are decided by substrings of the id.
 */
package com.prirara.retouch.pay.google

import com.android.billingclient.api.BillingClient
import com.sysalor.common.util.AssetsUtil
import com.sysalor.googlepay.interfaces.IStrategy
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.prirara.retouch.App
import app.debug.RetouchRegistry
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class ProductStrategy : IStrategy {
    private val cachedProducts = ConcurrentHashMap<String, Pair<String, String>>()

    companion object {
        @Volatile
        private var INSTANCE: ProductStrategy? = null

        fun getInstance(): ProductStrategy {
            if (INSTANCE == null) {
                synchronized(ProductStrategy::class.java) {
                    if (INSTANCE == null) {
                        INSTANCE = ProductStrategy()
                    }
                }
            }
            return INSTANCE!!
        }
    }

    override fun isForeverProduct(productId: String): Boolean {
        return productId.contains("permanent")
    }

    override fun isConsumableProduct(productId: String): Boolean {
        return productId.contains("credits")
    }

    override fun products(): ConcurrentHashMap<String, Pair<String, String>> {
        // Remote Config returns an empty string for a key with no value, which triggers the asset
        // fallback.
        var strategy = FirebaseRemoteConfig.getInstance().getString("payment_id_strategy")
        if (strategy.isNotEmpty()) {
            RetouchRegistry.lock.tag("billing")

            RetouchRegistry.lock.debug("使用Firebase支付策略-strategy:${strategy}")
        }

        if (strategy.isEmpty()) {
            strategy = AssetsUtil.getAssetsFile(App.getApp(), "payment/Strategy.json")
            RetouchRegistry.lock.tag("billing")
            RetouchRegistry.lock.debug("使用本地支付策略-strategy:${strategy}")
        }

        // Clearing first drops keys that are no longer present. If JSONObject throws on malformed
        // input, the cache stays empty and the next productStrategyMap call reloads.
        cachedProducts.clear()
        val strategyJsonObject = JSONObject(strategy)
        strategyJsonObject.keys().forEach { key ->
            val skuString = strategyJsonObject.getString(key)
            // Empty ids are not cached.
            if (skuString.isEmpty()) {
                return@forEach
            }

            // Key substring match: {"vip_lifetime":"a","vip_month":"b"} gives
            // vip_lifetime→(a,"inapp") and vip_month→(b,"subs").
            if (key.contains("vip_lifetime")){
                cachedProducts[key] = Pair(skuString, BillingClient.SkuType.INAPP)
            } else {
                cachedProducts[key] = Pair(skuString, BillingClient.SkuType.SUBS)
            }

        }
        // Returns the live cache itself, so callers see later clears and reloads.
        return cachedProducts
    }


    override fun productStrategy(key: String): Pair<String, String>? {
        val map = productStrategyMap()
        return if (map.containsKey(key)) map[key] else null
    }

    override fun productStrategyMap(
    ): ConcurrentHashMap<String, Pair<String, String>> {
        // An empty cache, including one where every id was empty, causes a reload on every call.
        if (cachedProducts.isEmpty()) {
            return products()
        }
        return cachedProducts
    }
}
