/*
 * Keeps one process-wide RemoteDataSource that forwards subscription status checks to the
 * ServerFunctions it was created with.
 */
package com.sysalor.googlepay.data.net

import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.data.net.server.ServerFunctions

class RemoteDataSource private constructor(
    private val serverFunctions: ServerFunctions,
) {

    companion object {
        @Volatile
        private var instance: RemoteDataSource? = null

        /**
         * Double-checked locking on a volatile field. Only the first caller's argument is used,
         * and every later call returns that same instance whatever it passes.
         */
        fun getInstance(
            subscriptionStatusDao: ServerFunctions
        ): RemoteDataSource {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = RemoteDataSource(subscriptionStatusDao)
                    }
                }
            }
            return instance!!
        }
    }

    /**
     * Returns whatever ServerFunctions.fetchSubscriptionStatus produces for the given list.
     */
    suspend fun fetchSubscriptionStatus(
        subscriptionStatus: List<SubscriptionStatus>
    ) = serverFunctions.fetchSubscriptionStatus(subscriptionStatus)
}
