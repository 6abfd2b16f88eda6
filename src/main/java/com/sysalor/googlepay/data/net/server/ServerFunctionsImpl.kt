/*
 * Checks each stored subscription against the server on the IO dispatcher, sending one HTTP
 * request per item in turn. Each request body merges the purchase fields with app and device
 * details into JSON and sends it through HttpUtil.encrypt, and the reply is parsed as a
 * SubscriptionStatus. Items whose request or parsing fails, or whose reply has notificationType
 * -2, are left out, so the result can be shorter than the input and is empty for empty input.
 */
package com.sysalor.googlepay.data.net.server

import com.sysalor.googlepay.GoogleBilling
import com.sysalor.googlepay.data.SubscriptionStatus
import com.sysalor.googlepay.enjoy.HttpUtil
import com.sysalor.googlepay.util.Utils
import com.google.gson.Gson
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class ServerFunctionsImpl : ServerFunctions {

    override suspend fun fetchSubscriptionStatus(
        data: List<SubscriptionStatus>
    ): List<SubscriptionStatus> = withContext(Dispatchers.IO) {
        val ret = ArrayList<SubscriptionStatus>()

        if (data.isEmpty()) {
            return@withContext ret
        }

        // Requests go one after another, and each is awaited before the next item starts.
        data.forEach {
            val map = hashMapOf<String, Any>(
                "orderId" to it.orderId,
                "productId" to it.productId,
                "purchaseTime" to it.purchaseTime,
                "purchaseToken" to it.purchaseToken
            )
            val context = GoogleBilling.context
            val uuId = GoogleBilling.uuid
            val lang = "${Utils.getLanguage(context)}-${Utils.getCountry(context)}"
            val versionName = Utils.getAppVersionName(context)
            val channelName = GoogleBilling.channel
            val pkgName = Utils.getPackageName(context)
            val osVersion = Utils.OSVersion
            val phoneModel = Utils.OSModel
            // Joins nanoTime with a random 0–9999 without padding: nanoTime 123456789 and 42 give
            // "12345678942".
            val requestId = "${System.nanoTime()}${Random.nextInt(10000)}"

            val valueMap = hashMapOf(
                "osType" to "1",
                "uuId" to uuId,
                "lang" to lang,
                "versionName" to versionName,
                "channelName" to channelName,
                "pkgName" to pkgName,
                "osVersion" to osVersion,
                "phoneModel" to phoneModel,
                "requestId" to requestId
            )
            // putAll overwrites any purchase key of the same name, although none of these keys
            // overlap.
            map.putAll(valueMap)

            val url = ServerFunctions.BASE_URL + "googlePay/verifyPurchaseVip.html"
            var result: SubscriptionStatus? = null
            // Any Throwable from the request or parsing leaves result null, so that item is
            // dropped and the loop goes on.
            try {
                val response = HttpUtil.encrypt(url, Gson().toJson(map))
                result = Gson().fromJson(response, SubscriptionStatus::class.java)
            } catch (e: Throwable) {
            }
            delay(10)// 处理完延迟10毫秒

            // Keeps only parsed replies whose notificationType is not -2.
            if(result != null && result!!.notificationType != -2) {
                ret.add(result)
            }
        }

        return@withContext ret
    }
}
