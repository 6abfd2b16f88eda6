/*
 * Stand-in for the push server (setting retouch.push.baseUrl,
 * vsPush/1.0.1/pushClient/reportRegistToken.html): keeps each token report it is sent (the app's
 * triple-DES JSON, decrypted), where a test can read it, and answers success.
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prirara.retouch.util.PermissionUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler
import java.util.Collections

object PushServer : HttpHandler {

    /** The token reports received, oldest first. */
    val reports: MutableList<JsonObject> = Collections.synchronizedList(ArrayList())

    override fun handle(exchange: HttpExchange) {
        if (!exchange.requestURI.path.endsWith("pushClient/reportRegistToken.html")) return exchange.reply(404, ByteArray(0))
        reports += Gson().fromJson(exchange.decryptedBody(PermissionUtil.createCipherKey()), JsonObject::class.java)
        exchange.reply(200, """{"retCode":1}""".toByteArray())
    }
}
