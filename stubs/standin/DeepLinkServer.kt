/*
 * Stand-in for the deep-link check server (setting retouch.deeplink.baseUrl,
 * 1.0.1/deep/verifyUserInfo.html): reads the copied text the app sends (its "clipboard" field) as a
 * link and answers the link data its query names (deepAct, type, h5Url); text that names none gets
 * an empty answer.
 */
package standin

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prirara.retouch.util.PermissionUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

class DeepLinkServer : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        if (!exchange.requestURI.path.endsWith("deep/verifyUserInfo.html")) return exchange.reply(404, ByteArray(0))
        val request = Gson().fromJson(exchange.decryptedBody(PermissionUtil.createCipherKey()), JsonObject::class.java)
        val link = Uri.parse(request.get("clipboard")?.asString.orEmpty().trim())
        val answer = JsonObject()
        if (link.isHierarchical) {
            for (name in listOf("deepAct", "type", "h5Url")) link.getQueryParameter(name)?.let { answer.addProperty(name, it) }
        }
        exchange.reply(200, answer.toString().toByteArray())
    }
}
