/*
 * Stand-in: starts every server stand-in of stubs/standin on the loopback address, each on a port of
 * its own, and points the app's setting for that server (a system property) at it. The program's
 * start (ProgramStartTest, the README's start command) and the job tests call start() before the
 * app is created; the app reads each setting where it reads that server's address.
 */
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

object StandInServers {
    private val servers = LinkedHashMap<String, HttpServer>()
    private val paths = HashMap<String, String>()

    /** Starts each stand-in once, and points its setting at it (again, if a test cleared it). */
    @JvmStatic
    @Synchronized
    fun start() {
        if (servers.isEmpty()) {
            serve("retouch.plan.baseUrl", PlanServer())
            serve("retouch.pay.baseUrl", PurchaseCheckServer())
            serve("retouch.deeplink.baseUrl", DeepLinkServer())
            serve("retouch.push.baseUrl", PushServer)
            serve("retouch.analytics.baseUrl", AnalyticsServer)
            // The AI code joins some paths with a second slash ("//v3/replaceSky"), and the JDK's
            // server refuses a request line that starts with "//"; under /ai/ none does.
            serve("retouch.ai.baseUrl", AiServer(), "/ai/")
            serve("retouch.material.baseUrl", MaterialServer())
            serve("retouch.imagesearch.baseUrl", ImageSearchServer())
        }
        for (setting in servers.keys) System.setProperty(setting, baseUrl(setting))
    }

    /** The address the setting [setting] points at. */
    @JvmStatic
    fun baseUrl(setting: String): String = "http://127.0.0.1:${servers.getValue(setting).address.port}${paths[setting] ?: "/"}"

    /** Serves [handler] for the setting [setting], whose address ends in [path]. */
    private fun serve(setting: String, handler: HttpHandler, path: String = "/") {
        paths[setting] = path
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/", handler)
        server.executor = Executors.newCachedThreadPool { Thread(it, setting).apply { isDaemon = true } }
        server.start()
        servers[setting] = server
    }
}

/** Answers [exchange] with [code] and [body]. */
internal fun HttpExchange.reply(code: Int, body: ByteArray, type: String = "application/json") {
    responseHeaders.set("Content-Type", type)
    sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
    if (body.isNotEmpty()) responseBody.use { it.write(body) } else close()
}

/** The request's body. */
internal fun HttpExchange.body(): ByteArray = requestBody.use { it.readBytes() }

/** The request's body, triple-DES encrypted with [key] as the app sends it, as text. */
internal fun HttpExchange.decryptedBody(key: String): String {
    val cipher = Cipher.getInstance("DESede")
    cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "DESede"))
    return String(cipher.doFinal(body()))
}
