/*
 * Each stored purchase goes through ServerFunctions.fetchSubscriptionStatus, and the test checks
 * the answers it returns. Both tests first initialize GoogleBilling with the Robolectric
 * application and then ask ServerFunctions.getInstance() for the answers. The second test points
 * the system property retouch.pay.baseUrl at a MockWebServer and queues one canned answer per
 * purchase. It then checks both the returned answers and the requests the server recorded.
 * StandInServers.start() runs once for the class, and stopServer calls it again to undo the
 * redirect.
 */
package com.sysalor.googlepay.data.net.server

import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.SubscriptionStatus
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServers

/**
 * The purchase re-check: the verify server's stand-in knows of no payment and answers each stored
 * purchase unpaid; answers a server marks as unknown (notificationType -2, here a MockWebServer's)
 * are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class ServerFunctionsTest {

    /**
     * Only the second test uses this server: startServer starts it and stopServer shuts it down.
     */
    private val server = MockWebServer()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServers() = StandInServers.start()
    }

    @Test
    fun eachStoredPurchaseIsAnsweredUnpaid() = runBlocking {
        GoogleBilling.initialize(RuntimeEnvironment.getApplication(), "uuid", "test")
        val stored = listOf(SubscriptionStatus().apply { productId = "vip_month"; purchaseToken = "token-1"; orderId = "GPA.1" })
        val answers = ServerFunctions.getInstance().fetchSubscriptionStatus(stored)

        assertEquals(1, answers.size)
        assertEquals("vip_month", answers[0].productId)
        assertEquals(SubscriptionStatus.VIP_STATUS_INVALID, answers[0].vipStatus)
    }

    private fun startServer() {
        server.start()
        // After this, the verify requests of the next fetch arrive at the MockWebServer's root,
        // which the recorded-request checks below depend on.
        System.setProperty("retouch.pay.baseUrl", server.url("/").toString())
    }

    private fun stopServer() {
        StandInServers.start() // points the setting at the stand-in again
        server.shutdown()
    }

    @Test
    fun eachPurchaseIsRecheckedAndUnknownAnswersDropped() = runBlocking {
        startServer()
        GoogleBilling.initialize(RuntimeEnvironment.getApplication(), "uuid", "test")
        // MockWebServer serves queued answers in order. The answer with notificationType 13 is
        // kept, and the one with -2 is dropped, so two stored purchases leave one answer.
        server.enqueue(MockResponse().setBody("""{"productId":"vip_month","vipStatus":${SubscriptionStatus.VIP_STATUS_INVALID},"notificationType":13}"""))
        server.enqueue(MockResponse().setBody("""{"productId":"vip_year","notificationType":-2}"""))

        val stored = listOf("vip_month", "vip_year").map { id ->
            SubscriptionStatus().apply { productId = id; purchaseToken = "token-$id"; orderId = "GPA.$id" }
        }
        val answers = ServerFunctions.getInstance().fetchSubscriptionStatus(stored)

        assertEquals(1, answers.size)
        assertEquals("vip_month", answers[0].productId)
        assertEquals(SubscriptionStatus.VIP_STATUS_INVALID, answers[0].vipStatus)
        // There is one recorded request per stored purchase. Each must hit the verify path, and
        // neither body may contain the "token-" text that starts both stored tokens.
        repeat(2) {
            val request = server.takeRequest()
            assertEquals("/googlePay/verifyPurchaseVip.html", request.path)
            assertFalse(request.body.readUtf8().contains("token-"))
        }
        stopServer()
    }
}
