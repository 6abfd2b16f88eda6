/*
 * Runs one event from init through the HTTP post to the callback, then checks the recorded
 * request's method, path and decrypted body.
 */
package com.obsavel.enjoystatisticssdk

import com.obsavel.enjoystatisticssdk.network.IServerResponseCallback
import com.obsavel.enjoystatisticssdk.network.NetExecutor
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

/**
 * An analytics event through the statistics SDK: posted to the analytics server (a MockWebServer;
 * nothing in the tree names that server's address, so the test sets it) with its parameters
 * encrypted, and the server's answer handed back.
 */
@RunWith(RobolectricTestRunner::class)
class EnjoyStaTest {

    private val server = MockWebServer()

    @Before
    fun startServer() = server.start()

    @After
    fun stopServer() = server.shutdown()

    @Test
    fun eventIsPostedEncryptedAndAnswered() {
        val sta = EnjoySta()
        sta.init(RuntimeEnvironment.getApplication(), 7)
        // The server's root URL is set without its trailing slash, and the path check below
        // expects the event name as the only segment.
        NetExecutor.getInstance().setBaseUrl(server.url("").toString().trimEnd('/'))
        server.enqueue(MockResponse().setBody("""{"retCode":1}"""))

        val answer = CountDownLatch(1)
        var body = ""
        // Both callbacks count the latch down, so an error shows up as a body mismatch rather than
        // as a timeout.
        sta.event("appEvent", hashMapOf("tool" to "crop"), object : IServerResponseCallback {
            override fun onSuccess(b: String) { body = b; answer.countDown() }
            override fun onError(code: Int, message: String?) { body = "error $code $message"; answer.countDown() }
        })
        assertTrue(answer.await(10, TimeUnit.SECONDS))
        assertEquals("""{"retCode":1}""", body)

        // takeRequest returns null if nothing arrived within the second, and the !! turns that
        // into a failure.
        val request = server.takeRequest(1, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/appEvent", request.path)
        // Given only the algorithm name, the provider's default mode and padding are used, and the
        // key is the SDK's own encryptionKey string as bytes.
        val cipher = Cipher.getInstance("DESede")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(NetExecutor.getInstance().encryptionKey.toByteArray(), "DESede"))
        val json = String(cipher.doFinal(request.body.readByteArray()))
        // The decrypted JSON is the failure message.
        assertTrue(json, json.contains("\"tool\":\"crop\""))
    }
}
