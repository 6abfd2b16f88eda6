/*
 * Stand-in for the analytics servers (setting retouch.analytics.baseUrl): the event uploads
 * (GET ptp/upMobileData with platId, pkgName, func, type) and the statistics SDK's requests
 * (registerDevice, reportActiveDevice, reportEvent: triple-DES JSON with the SDK's key). It keeps
 * what it is sent, where a test can read it; registerDevice gives each android id a uuid of its own.
 */
package standin

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.obsavel.enjoystatisticssdk.network.NetExecutor
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.Collections
import java.util.UUID

object AnalyticsServer : HttpHandler {

    /** The uploads' "type" values received, oldest first. */
    val uploads: MutableList<String> = Collections.synchronizedList(ArrayList())

    /** The statistics SDK's requests received, each as its name and its fields, oldest first. */
    val events: MutableList<Pair<String, JsonObject>> = Collections.synchronizedList(ArrayList())

    private val uuids = HashMap<String, String>()

    override fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path.endsWith("ptp/upMobileData")) {
            uploads += Uri.parse(exchange.requestURI.toString()).getQueryParameter("type").orEmpty()
            return exchange.reply(200, """{"code":0}""".toByteArray())
        }
        val name = path.substringAfterLast('/')
        if (name !in listOf("registerDevice", "reportActiveDevice", "reportEvent")) return exchange.reply(404, ByteArray(0))
        val fields = Gson().fromJson(exchange.decryptedBody(NetExecutor.getInstance().encryptionKey), JsonObject::class.java)
        events += name to fields
        val answer = JsonObject().apply { addProperty("retCode", 1); addProperty("retMsg", "") }
        if (name == "registerDevice") {
            val androidId = fields.get("androidId")?.asString.orEmpty()
            answer.addProperty("uuId", synchronized(uuids) { uuids.getOrPut(androidId) { UUID.randomUUID().toString() } })
        }
        exchange.reply(200, answer.toString().toByteArray())
    }
}
