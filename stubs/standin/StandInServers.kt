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

object StandInServers {
    private val servers = LinkedHashMap<String, HttpServer>()

    /** Starts each stand-in once, and points its setting at it (again, if a test cleared it). */
    @JvmStatic
    @Synchronized
    fun start() {
        if (servers.isEmpty()) {
            serve("retouch.material.baseUrl", MaterialServer())
            serve("retouch.imagesearch.baseUrl", ImageSearchServer())
        }
        for ((setting, server) in servers) System.setProperty(setting, baseUrl(server))
    }

    /** The address the setting [setting] points at. */
    @JvmStatic
    fun baseUrl(setting: String): String = baseUrl(servers.getValue(setting))

    private fun baseUrl(server: HttpServer) = "http://127.0.0.1:${server.address.port}/"

    private fun serve(setting: String, handler: HttpHandler) {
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
