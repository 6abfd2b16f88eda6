/*
 * Defines how billing code classifies product ids. An implementer supplies maps from a product id
 * to a pair of strings and may look up one id. Every yes/no check defaults to false for any id, so
 * an implementer overrides only the categories it actually uses.
 */
package com.sysalor.googlepay.interfaces

import java.util.concurrent.ConcurrentHashMap

interface IStrategy {
    fun productStrategy(productId: String): Pair<String, String>?
    fun products(): ConcurrentHashMap<String, Pair<String, String>>

    fun isNonConsumableVipProduct(productId: String): Boolean {
        return false
    }

    fun isNonConsumableProduct(productId: String): Boolean {
        return false
    }

    fun isForeverProduct(productId: String): Boolean {
        return false
    }

    fun isConsumableProduct(productId: String): Boolean {
        return false
    }

    fun productStrategyMap(): ConcurrentHashMap<String, Pair<String, String>>

    fun isOldInAppSku(productId: String): Boolean {
        return false
    }

    fun isSvipProduct(productId: String): Boolean {
        return false
    }
}
