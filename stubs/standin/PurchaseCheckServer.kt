/*
 * Stand-in for the purchase re-check server (setting retouch.pay.baseUrl,
 * googlePay/verifyPurchaseVip.html): it knows of no payment, so each purchase asked about is
 * answered as not paid (vipStatus invalid, the subscription expired).
 */
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.prirara.retouch.util.PermissionUtil
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpHandler

class PurchaseCheckServer : HttpHandler {

    override fun handle(exchange: HttpExchange) {
        if (!exchange.requestURI.path.endsWith("googlePay/verifyPurchaseVip.html")) return exchange.reply(404, ByteArray(0))
        val purchase = Gson().fromJson(exchange.decryptedBody(PermissionUtil.createCipherKey()), JsonObject::class.java)
        val answer = JsonObject().apply {
            addProperty("retCode", 1)
            addProperty("serverTime", System.currentTimeMillis())
            for (field in listOf("productId", "orderId", "purchaseToken", "purchaseTime")) add(field, purchase.get(field))
            addProperty("vipStatus", 2)
            addProperty("notificationType", SUBSCRIPTION_EXPIRED)
        }
        exchange.reply(200, answer.toString().toByteArray())
    }

    private companion object {
        /** Google Play's notification type for a subscription that has expired. */
        const val SUBSCRIPTION_EXPIRED = 13
    }
}
