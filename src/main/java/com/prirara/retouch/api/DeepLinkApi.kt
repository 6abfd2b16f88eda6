/*
 * Sends a JSON body to a URL as an encrypted POST and returns the response text, or null on
 * failure. encryptApi serialises a string map with Gson and moves the blocking postEncrypted call
 * onto Dispatchers.IO; calling postEncrypted directly blocks the caller instead. The body is
 * encrypted by PermissionUtil.tripleDesEncrypt with a key that PermissionUtil.createCipherKey
 * makes fresh on each call. The request also carries a uuid header from EnjoyStaInternal and a
 * device header from AppUtil.getUserId. Any status other than 200, or any thrown exception, yields
 * null.
 */
package com.prirara.retouch.api

import app.debug.RetouchRegistry
import com.sysalor.common.util.AppUtil
import com.google.gson.Gson
import com.prirara.retouch.util.PermissionUtil
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

abstract class DeepLinkApi {
    companion object {



        /**
         * Returns null under the same conditions as postEncrypted; parameterMap becomes a flat
         * JSON object such as {"a":"1"}.
         */
        suspend fun encryptApi(
            url: String,
            parameterMap: HashMap<String, String>
        ): String? {
            return withContext(Dispatchers.IO) {
                postEncrypted(
                    url,
                    Gson().toJson(parameterMap)
                )
            }
        }

         fun postEncrypted(
            url: String,
            jsonContent: String
        ): String? {
            try {
                var key = PermissionUtil.createCipherKey()

                val log = RetouchRegistry.LOG
                log.tag("okhttp")
                log.log(url)
                log.tag("okhttp")
                log.log("jsonContent:$jsonContent")

                // The !! turns a null encryption result into a NullPointerException, which the
                // catch below turns into a null return.
                val data = PermissionUtil.tripleDesEncrypt(key.toByteArray(), jsonContent.toByteArray())!!


                val connection = URL(url).openConnection() as HttpURLConnection
                // Both the connect and read timeouts are 20 seconds; a timeout throws and also
                // ends in the null return.
                connection.connectTimeout = 20000

                connection.readTimeout = 20000
                connection.doOutput = true
                connection.doInput = true
                connection.useCaches = false

                connection.requestMethod = "POST"
                connection.setRequestProperty("Connection", "Keep-Alive")
                connection.setRequestProperty("Charset", "UTF-8")
                // Content-Length counts the encrypted bytes, not the JSON text, because data is
                // what gets written.
                connection.setRequestProperty("Content-Length", data.size.toString())
                connection.setRequestProperty("Content-Type", "application/octet-stream")
                var uuid: String? = EnjoyStaInternal.getInstance().getUuid(false)
                // If getUuid(false) gives null or empty, the call is repeated with true, and that
                // second result is sent as it is.
                if (uuid == null || uuid.length == 0) {
                    uuid = EnjoyStaInternal.getInstance().getUuid(true)
                }

                connection.setRequestProperty("x-uuId", uuid)
                connection.setRequestProperty("x-deviceuuid", AppUtil.getUserId())

                connection.connect()
                val dataOutput = DataOutputStream(connection.outputStream)
                dataOutput.write(data, 0, data.size)
                dataOutput.flush()
                dataOutput.close()

                // Only exactly 200 counts as success; other 2xx codes fall to the else branch and
                // the method returns null.
                if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                    val responseR = BufferedReader(InputStreamReader(connection.inputStream))
                    val sb = StringBuffer("")

                    var line: String? = ""
                    // readLine strips line breaks, so a multi-line body comes back joined; for
                    // example "a\nb" is returned as "ab".
                    while ((responseR.readLine().also { line = it }) != null) {
                        sb.append(String(line!!.toByteArray()))
                    }
                    val responseLog = RetouchRegistry.LOG
                    responseLog.tag("okhttp")
                    responseLog.log("reuqest Data: " + sb.toString())
                    responseR.close()
                    connection.disconnect()
                    return sb.toString()
                } else {
                    log.tag("okhttp")
                    log.log("异常 code:" + connection.responseCode)
                    connection.disconnect()
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            return null
        }
    }
}
