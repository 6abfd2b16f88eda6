/*
 * Reports the push token to a push server when the app version, language or statistics uuid
 * differs from the values stored by the previous report. It reads the uuid, language and version
 * on the IO dispatcher and compares them with SPUtil-stored values. On any change it stores the
 * new values, builds a map of device and app fields, serialises it with Gson, encrypts it with
 * PermissionUtil and POSTs the bytes over HttpURLConnection. The token is then stored, so the next
 * report can send it as oldPushId.
 */
package com.prirara.retouch.repositorys.firebase

import androidx.work.impl.model.MultiModeHelper
import app.util.AppHelpers
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.google.gson.Gson
import com.prirara.retouch.util.PermissionUtil
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.LogPrintUtil

/**
 * The language and version keys are also read by firebaseSubscribeToTopic, which uses them to find
 * topics to leave.
 */
internal const val SP_LAST_TOPIC_VERSION_NAME = "sp_last_topic_version_name"
internal const val SP_LAST_UUID = "sp_last_uuid"
internal const val SP_LAST_TOPIC_LANGUAGE_CODE = "sp_last_topic_language_code"
internal const val SP_FIREBASE_MESSAGE_TOKEN = "sp_firebase_message_token"
suspend fun FirebaseMessageRepository.registerFirebaseToken(token:String){
    // Asks with false first and falls back to true only when that gives null or empty; the same
    // two-step lookup is repeated for the x-uuId header below.
    val uuid = withContext(Dispatchers.IO) {
        var uuid = EnjoyStaInternal.getInstance().getUuid(false)
        if (uuid.isNullOrEmpty()) {
            uuid = EnjoyStaInternal.getInstance().getUuid(true)
        }
        uuid
    }
    // Without a uuid nothing is compared, stored or sent, so reporting waits for a later call.
    if (uuid.isEmpty()) {
        return
    }
    var topicLanguageCode = withContext(Dispatchers.IO){
        getLanguage()
    }
    val versionCode = withContext(Dispatchers.IO){
        getVersionCode(AppUtil.getAppVersionName(AppHelpers.getApp())).toString()
    }
    // 记录上次订阅过的语言和版本号
    val lastTopicVersionName = withContext(Dispatchers.IO){
        SPUtil.getSP(SP_LAST_TOPIC_VERSION_NAME, "0")
    }
    val lastTopicLanguageCode = withContext(Dispatchers.IO){
        SPUtil.getSP(SP_LAST_TOPIC_LANGUAGE_CODE, "")
    }
    val lastTopicUuid = withContext(Dispatchers.IO){
        SPUtil.getSP(SP_LAST_UUID, "")
    }
    val lastFirebaseToken = withContext(Dispatchers.IO){
        SPUtil.getSP(SP_FIREBASE_MESSAGE_TOKEN, "") ?: ""
    }
    // With nothing stored yet, the version is compared with the default "0" and the uuid with "",
    // so a non-empty uuid differs and a report is made.
    val versionChanged = versionCode != lastTopicVersionName
    val languageChanged = lastTopicLanguageCode != topicLanguageCode
    val uuidChanged = lastTopicUuid != uuid
    // A new token alone does not start a report; it is only sent as part of a report caused by a
    // version, language or uuid change.
    if (versionChanged || languageChanged || uuidChanged) {
        withContext(Dispatchers.IO){
            if (versionChanged) {
                LogPrintUtil.setTag("firebase").e("版本号已修改----")
            }
            if (languageChanged) {
                LogPrintUtil.setTag("firebase").e("语言编码已修改----")
                LogPrintUtil.setTag("firebase").e("新语言：%s", topicLanguageCode)
            }
            if (uuidChanged) {
                LogPrintUtil.setTag("firebase").e("uuid已修改----")
            }
            val userId = AppUtil.getUserId()

            // The new values are stored before the request, and the catch below does not rethrow,
            // so a failed upload is not repeated until one of the three values changes again.
            SPUtil.setSP(SP_LAST_TOPIC_VERSION_NAME, versionCode)
            SPUtil.setSP(SP_LAST_UUID, uuid)
            // The language is stored before the '_' to '-' replacement, so the next comparison
            // with getLanguage() still matches; only the server sees, for example, "pt_BR" as
            // "pt-BR".
            SPUtil.setSP(SP_LAST_TOPIC_LANGUAGE_CODE, topicLanguageCode)
            //语言编码采用“-”连接
            topicLanguageCode = topicLanguageCode.replace("_", "-")
            // 需要发送给服务器
            LogPrintUtil.setTag("firebase").e("需要上传token。 language:%s, versionName:%s, uuId:%s", topicLanguageCode, versionCode, uuid)
            val pkgName = AppUtil.getPackageName(AppHelpers.getApp())
            val versionName = AppUtil.getAppVersionName(AppHelpers.getApp())
            val versionCode2 = AppUtil.getAppVersionCode(AppHelpers.getApp()).toString()
            val osModel = AppUtil.getOSModel()
            val osVersion = AppUtil.getOSVersion()
            // pushId is the new token and oldPushId is the token stored by the last report, "" on
            // the first one.
            val pushRegister = hashMapOf(
                "osType" to "1",
                "pushId" to token,
                "platformType" to "5",
                "oldPushId" to lastFirebaseToken,
                "pkgName" to pkgName,
                "lang" to topicLanguageCode,
                "channelName" to "GOOGLEPLAY",
                "versionName" to versionName,
                "versionCode" to versionCode2,
                "userId" to userId,
                "uuId" to uuid,
                "phoneModel" to osModel,
                "osVersion" to osVersion,
            )
            // 加密
            val json = Gson().toJson(pushRegister)
            // 确保单例已创建
            if (MultiModeHelper.instance == null) {
                // Created only when the shared instance is null, so an existing one is kept.
                MultiModeHelper.instance = MultiModeHelper(20)
            }
            // Declared outside the try, so the finally block can disconnect and the log line after
            // it can read result.
            var secret: ByteArray? = null
            var result: String? = null
            var conn: HttpURLConnection? = null
            try {
                val cipherKey = PermissionUtil.createCipherKey()
                // The body is the encrypted JSON bytes rather than the JSON text, which is why the
                // content type below is application/octet-stream.
                secret = PermissionUtil.tripleDesEncrypt(cipherKey.toByteArray(), json.toByteArray())
                // 接口地址; the setting "retouch.push.baseUrl" points it at another server
                val mURL = URL((System.getProperty("retouch.push.baseUrl") ?: "https://push.service.example/") + "vsPush/1.0.1/pushClient/reportRegistToken.html?")
                // 建立HttpURLConnection
                conn = mURL.openConnection() as HttpURLConnection
                // 设置链接超时
                conn.connectTimeout = 20000
                conn.readTimeout = 20000
                // 运行输入输出
                conn.doOutput = true
                conn.doInput = true
                // 不用缓存
                conn.useCaches = false
                // 注意：使用POST提交
                conn.requestMethod = "POST"
                conn.setRequestProperty("Connection", "Keep-Alive")
                // 设置编码
                conn.setRequestProperty("Charset", "UTF-8")
                // secret was set just above, so the length is the size of the encrypted bytes; an
                // exception before this point skips the request entirely.
                conn.setRequestProperty("Content-Length", secret!!.size.toString())
                // 使用二进制提交
                conn.setRequestProperty("Content-Type", "application/octet-stream")
                // Read again for the header, using the same false-then-true lookup as at the top.
                var uuId = EnjoyStaInternal.getInstance().getUuid(false)
                if (uuId.isNullOrEmpty()) {
                    uuId = EnjoyStaInternal.getInstance().getUuid(true)
                }
                //统计UUID
                conn.setRequestProperty("x-uuId", uuId)
                //统计UserID
                conn.setRequestProperty("x-userid", AppUtil.getUserId())
                // 发送请求参数
                conn.connect()
                //声明DataOutputStream数据输出流对象，使用Content-Type指定的方式向服务器发送二进制数据流
                val dos = DataOutputStream(conn.outputStream)
                val b = secret
                try {
                    // 将字节数组序列，按照上面设置编码方式发送
                    dos.write(b, 0, b.size)
                    // 刷新数据输出流
                    dos.flush()
                } finally {
                    // 数据已传送。关闭流
                    dos.close()
                }
                // Get 服务回传数据Server
                val code = conn.responseCode
                // Any other status leaves result null, so the log below prints an empty string.
                if (code == HttpURLConnection.HTTP_OK) {
                    val reader = BufferedReader(InputStreamReader(conn.inputStream))
                    var line: String? = null
                    val stringBuilder = StringBuilder()
                    try {
                        // Lines are appended without separators, so newlines in the response are
                        // dropped.
                        while (reader.readLine().also { line = it } != null) {
                            stringBuilder.append(String(line!!.toByteArray(), StandardCharsets.UTF_8))
                        }
                    } finally {
                        reader.close()
                    }
                    result = stringBuilder.toString()
                }
            } catch (e: Exception) {
                // Encryption, connection and IO failures all end here without being rethrown, so
                // execution goes on to log and store the token.
                e.printStackTrace()
            } finally {
                // conn is still null when the failure happened before openConnection, hence the
                // safe call.
                conn?.disconnect()
            }
            LogPrintUtil.setTag("firebase").e(result?:"")
            // Stored even when the request failed; it becomes oldPushId in the next report.
            SPUtil.setSP(SP_FIREBASE_MESSAGE_TOKEN, token)
        }
    }

}
