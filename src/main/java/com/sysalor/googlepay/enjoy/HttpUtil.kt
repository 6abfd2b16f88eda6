/*
 * Sends one JSON body as a triple-DES encrypted POST and returns the reply as text; the request
 * either returns the body of a 200 reply or throws.
 */
package com.sysalor.googlepay.enjoy

import com.prirara.retouch.util.PermissionUtil
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL

object HttpUtil {

    /**
     * Posts the JSON triple-DES encrypted, as the app's other verify requests do, and returns the
     * reply text; throws when the request fails.
     */
    fun encrypt(url: String, json: String): String {
        // A new key is fetched for each call and used for this request's body only.
        val key = PermissionUtil.createCipherKey()
        val data = PermissionUtil.tripleDesEncrypt(key.toByteArray(), json.toByteArray())
            ?: throw IllegalStateException("encrypt failed")
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 20000
            connection.readTimeout = 20000
            connection.doOutput = true
            connection.doInput = true
            connection.useCaches = false
            connection.requestMethod = "POST"
            connection.setRequestProperty("Charset", "UTF-8")
            // The header carries the length of the encrypted bytes, not of the JSON.
            connection.setRequestProperty("Content-Length", data.size.toString())
            connection.setRequestProperty("Content-Type", "application/octet-stream")
            DataOutputStream(connection.outputStream).use { it.write(data, 0, data.size) }
            // Any status other than 200 throws, including other 2xx codes.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("http " + connection.responseCode)
            }
            return connection.inputStream.bufferedReader().use { it.readText() }
        } finally {
            // Runs on both success and failure, so the connection is released after every call.
            connection.disconnect()
        }
    }
}
