/*
 * Initializes billing in a Robolectric app with no Play billing service. Every query must then
 * report nothing: no VIP, no purchases, and null for a subscription product even with caching
 * allowed.
 */
package com.sysalor.googlepay

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {

    @Test
    fun withoutPlayTheUserIsUnpaid() {
        GoogleBilling.initialize(RuntimeEnvironment.getApplication(), "uuid", "test")
        assertFalse(GoogleBilling.queryVip())
        assertTrue(GoogleBilling.queryPurchase().isEmpty())
        assertNull(GoogleBilling.queryProduct("subs", "vip_month", cache = true))
    }
}
