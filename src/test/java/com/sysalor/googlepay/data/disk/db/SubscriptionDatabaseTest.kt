package com.sysalor.googlepay.data.disk.db

import com.sysalor.googlepay.data.SubscriptionStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The subscription database (SubscriptionDatabase_Impl) as the billing client stores a purchase.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionDatabaseTest {

    @Test
    fun storedPurchaseReadsBack() = runBlocking(Dispatchers.IO) {
        val dao = SubscriptionDatabase.getInstance(RuntimeEnvironment.getApplication()).subscriptionStatusDao()
        dao.deleteAll()
        dao.insert(SubscriptionStatus().apply { productId = "vip_month"; orderId = "GPA.1"; productType = 2 })
        val stored = dao.getAll().single()
        assertEquals("vip_month", stored.productId)
        assertEquals("GPA.1", stored.orderId)
        // (the database outlives the test: a stored purchase would be re-checked by later tests' home screens)
        dao.deleteAll()
    }
}
