package com.sysalor.googlepay.data.net.server

import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.SubscriptionStatus
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The purchase re-check against the verify server (a MockWebServer): each stored purchase is
 * posted encrypted, and answers the server marks as unknown (notificationType -2) are dropped.
 */
@RunWith(RobolectricTestRunner::class)
class ServerFunctionsTest {

    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.start()
        System.setProperty("retouch.pay.baseUrl", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("retouch.pay.baseUrl")
        server.shutdown()
    }

    @Test
    fun eachPurchaseIsRecheckedAndUnknownAnswersDropped() = runBlocking {
        GoogleBilling.initialize(RuntimeEnvironment.getApplication(), "uuid", "test")
        server.enqueue(MockResponse().setBody("""{"productId":"vip_month","vipStatus":${SubscriptionStatus.VIP_STATUS_INVALID},"notificationType":13}"""))
        server.enqueue(MockResponse().setBody("""{"productId":"vip_year","notificationType":-2}"""))

        val stored = listOf("vip_month", "vip_year").map { id ->
            SubscriptionStatus().apply { productId = id; purchaseToken = "token-$id"; orderId = "GPA.$id" }
        }
        val answers = ServerFunctions.getInstance().fetchSubscriptionStatus(stored)

        assertEquals(1, answers.size)
        assertEquals("vip_month", answers[0].productId)
        assertEquals(SubscriptionStatus.VIP_STATUS_INVALID, answers[0].vipStatus)
        repeat(2) {
            val request = server.takeRequest()
            assertEquals("/googlePay/verifyPurchaseVip.html", request.path)
            assertFalse(request.body.readUtf8().contains("token-"))
        }
    }
}
