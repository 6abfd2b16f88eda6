package com.sysalor.googlepay.data.net.server

import com.sysalor.googlepay.data.SubscriptionStatus

/**
 * The purchase re-check server.
 */
interface ServerFunctions {

    /**
     * Asks the server for the current status of each stored purchase.
     */
    suspend fun fetchSubscriptionStatus(data: List<SubscriptionStatus>): List<SubscriptionStatus>

    companion object {
        /**
         * The verify server; the setting "retouch.pay.baseUrl" points it at another server.
         */
        val BASE_URL: String
            get() = System.getProperty("retouch.pay.baseUrl") ?: "https://pay.server.example/"

        @Volatile
        private var instance: ServerFunctions? = null

        fun getInstance(): ServerFunctions = instance ?: synchronized(this) {
            instance ?: ServerFunctionsImpl().also { instance = it }
        }
    }
}
