/*
 * Wraps the subscription DAO in one shared instance. Reads return every stored row, and each write
 * deletes all rows first, so after a write the table holds only what that call saved.
 */
package com.sysalor.googlepay.data.disk

import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.data.disk.db.SubscriptionStatusDao

internal class LocalDataSource private constructor(private val statusDao: SubscriptionStatusDao) {
    val subscriptions: List<SubscriptionStatus>
        get() = statusDao.getAll()

    /**
     * Saving a single status removes any list stored earlier.
     */
    suspend fun insertSubscription(status: SubscriptionStatus) {
        statusDao.deleteAll()
        statusDao.insert(status)
    }

    suspend fun updateSubscriptions(statusList: List<SubscriptionStatus>) {
        statusDao.deleteAll()
        statusDao.insertAll(statusList)
    }

    companion object {
        @Volatile
        private var instance: LocalDataSource? = null

        /**
         * Once an instance exists, any DAO passed on a later call is ignored.
         */
        fun getInstance(subscriptionStatusDao: SubscriptionStatusDao) = instance ?: synchronized(this) {
            instance ?: LocalDataSource(subscriptionStatusDao).also { instance = it }
        }
    }
}
