/*
 * Keeps one shared repository that reads the stored subscriptions, sends them to the remote source
 * for checking and publishes the reply through a LiveData. Callers get it from getInstance,
 * observe the LiveData, then call fetchSubscriptionStatus to start a background refresh.
 */
package com.sysalor.googlepay.data

import androidx.lifecycle.MutableLiveData
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.disk.LocalDataSource
import com.sysalor.googlepay.data.disk.db.SubscriptionDatabase
import com.sysalor.googlepay.data.net.RemoteDataSource
import com.sysalor.googlepay.data.net.server.ServerFunctions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class SubscriptionRepository {
    private val statusLiveData = MutableLiveData<List<SubscriptionStatus>>()

    /**
     * Returns the mutable holder itself, so callers can observe it and can also set values on it.
     */
    fun subscriptionStatusLiveData(): MutableLiveData<List<SubscriptionStatus>> {
        return statusLiveData
    }

    /**
     * Sends the locally stored subscriptions to the server for verification
     * and publishes the returned statuses when the result is not empty.
     */
    fun fetchSubscriptionStatus() {
        // GlobalScope runs this work off the main thread, which is why the result is sent with
        // postValue rather than setValue.
        GlobalScope.launch {
            val localSubscriptions = LocalDataSource.getInstance(SubscriptionDatabase.getInstance(GoogleBilling.context.applicationContext).subscriptionStatusDao()).subscriptions
            val remoteDataSource = RemoteDataSource.getInstance(ServerFunctions.getInstance())
            val subscriptions = remoteDataSource.fetchSubscriptionStatus(localSubscriptions)
            // An empty reply leaves the last published list in place instead of clearing it.
            if (subscriptions.isNotEmpty()) {
                statusLiveData.postValue(subscriptions)
            }
        }
    }

    companion object {
        @Volatile
        private var instance: SubscriptionRepository? = null

        /**
         * The unlocked read of the volatile field skips locking once the instance exists, and the
         * second check inside synchronized stops two threads from each creating one.
         */
        fun getInstance(): SubscriptionRepository = instance ?: synchronized(this) {
            instance ?: SubscriptionRepository().also { instance = it }
        }
    }
}
