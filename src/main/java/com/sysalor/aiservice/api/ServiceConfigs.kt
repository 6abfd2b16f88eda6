/*
 * Builds the shared parameters, encrypted payloads and signatures sent with AI server requests,
 * and stores the server-issued uuid in shared preferences. getPublicParams gathers device, app and
 * user fields, and getPublicMultipartBodyBuilder turns them into form parts. The two sign methods
 * serialise request fields to JSON and encrypt it with the RSA public key in
 * RELEASE_API_PUBLIC_SIGN. They return it paired with an MD5 of package name, uuid and time. A
 * uuid is stored under a URL key, and its fetch time under that key plus the SP_PRE_GET_UUID_TIME
 * suffix.
 */
package com.sysalor.aiservice.api

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.util.AiServiceUtil
import com.sysalor.aiservice.util.Base64Util
import com.sysalor.aiservice.util.Md5Util
import com.sysalor.aiservice.util.RSAUtil
import com.sysalor.aiservice.util.SPUtil
import com.sysalor.aiservice.util.log
import com.google.gson.Gson
import app.debug.LogHolder
import okhttp3.MultipartBody

object ServiceConfigs {

    /**
     * AIServiceLib.init replaces this default key text with the key the app passes in.
     */
    var RELEASE_API_PUBLIC_SIGN =
        "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC8lOG7IZvz23OkRhWL8k2ST657nhGN7nMfe3AiFvvZKzlV7TkgvNwy43C3To5WuS+TK71jLoed1zAm7zvt6PdIPQAVn3a+P55XYt92sUsUVARYm1liaste+btGQgaDWYWnDWE13H54uDd1hQ4QT8b+5hp5qHqVPdKNYdPmav9JYwIDAQAB"

    const val NORMAL_PRIORITY = "50"
    const val VIP_PRIORITY = "99"
    const val SP_PRE_GET_UUID_TIME = "sp_pre_get_uuid_time"
    const val TAG = "AiService"
    /**
     * Fifteen minutes in milliseconds: 1000 × 60 × 15 = 900000.
     */
    const val MAX_TIME_INTERVAL = 1000 * 60 * 15

    /**
     * A new map is built on each call, so callers can add fields such as serviceCode without
     * affecting other requests; appTime is the current epoch milliseconds.
     */
    fun getPublicParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        params["appId"] = AiServiceUtil.appId
        params["uuId"] = AiServiceUtil.getUserId()
        params["pkgName"] = AiServiceUtil.getPackageName(AIServiceLib.context)
        params["lang"] = AiServiceUtil.getLanguageCountry(AIServiceLib.context)
        params["country"] = AiServiceUtil.getCountry(AIServiceLib.context)
        params["channelName"] = AIServiceLib.channelName
        params["appVersion"] = AiServiceUtil.getAppVersionName(AIServiceLib.context)
        params["version"] = AiServiceUtil.getAppVersionCode(AIServiceLib.context).toString()
        params["appTime"] = System.currentTimeMillis().toString()
        params["isVip"] = AIServiceLib.isVip.toString()
        // This is the uuid stored for ServiceApis.baseUrl, or an empty string when none is stored.
        params["uId"] = getServiceUUIDInfoByAiFunType().first
        return params
    }

    /**
     * extraData is written after the fixed fields, so an extra key such as priority overrides
     * them. If encryption fails, the first element is empty but the sign is still computed.
     */
    fun getDecryptAndSign(vipLevel: String, aiFunType: AiFunAction, vararg extraData: Pair<String, String>): Pair<String,String> {
        val uuid = getServiceUUID()
        val appTime: String = System.currentTimeMillis().toString()
        val pkgName: String = AiServiceUtil.getPackageName(AIServiceLib.context)
        val param = HashMap<String, String>()
        param["appTime"] = appTime
        param["priority"] = vipLevel
        param["uId"] = uuid
        param["pkgName"] = AiServiceUtil.getPackageName(AIServiceLib.context)
        for ((k, v) in extraData) {
            param[k] = v
        }
        val json = Gson().toJson(param)
        var encryptString = ""
        try {
            encryptString = rsaEncrypt(json)
        } catch (ignore: Throwable) {
        }
        // For example, pkgName com.a, uuid u1 and appTime 1000 hash the string com.au11000.
        val sign = Md5Util.encoderByMd5(pkgName + uuid + appTime)

        return Pair(encryptString,sign)


    }


    /**
     * Nests the fixed fields under original and the caller's pairs under volcengine, for example
     * {"original":{...},"volcengine":{"model":"x"}}.
     */
    fun getVolcanoDecryptAndSign(priority: String,vararg params: Pair<String, String>):Pair<String,String> {

        val uuid = getServiceUUID()
        val appTime: String = System.currentTimeMillis().toString()
        val pkgName: String = AiServiceUtil.getPackageName(AIServiceLib.context)
        val original = jsonObjectValueOf(
            "priority" to priority,
            "uId" to uuid,
            "appTime" to appTime,
            "pkgName" to AiServiceUtil.getPackageName(AIServiceLib.context)
        )
        val volcengine = jsonObjectValueOf(*params)
        val json = jsonObjectValueOf(
            "original" to original,
            "volcengine" to volcengine
        ).toString()

        // The plaintext JSON is logged only in debug builds of the library state, before
        // encryption.
        if (AIServiceLib.isDebug) {
            val logger = LogHolder.logger
            logger.tag(TAG)
            logger.debug(json)
        }
        var encryptString = ""
        try {
            encryptString = rsaEncrypt(json)
        } catch (ignore: Throwable) {
        }
        val sign = Md5Util.encoderByMd5(pkgName + uuid + appTime)

        return Pair(encryptString,sign)

    }

    /**
     * Encrypts the UTF-8 bytes, Base64-encodes the result and strips newlines so the output is a
     * single line; any failure yields an empty string.
     */
    private fun rsaEncrypt(data: String): String {
        var encryptString = ""
        try {
            val publicKey = RSAUtil.loadPublicKey(RELEASE_API_PUBLIC_SIGN)
            val bytes = data.toByteArray(Charsets.UTF_8)
            encryptString = RSAUtil.encryptData(bytes, publicKey).let {
                Base64Util.encode(it)
            }.let {
                it.replace("\n", "")
            }
            if (AIServiceLib.isDebug) {
                log("RSA", "加密后:$encryptString")
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return encryptString
    }

    /**
     * Reads under AIServiceLib.baseUrl, while getServiceUUIDInfoByAiFunType uses
     * ServiceApis.baseUrl; both give an empty string when nothing is stored.
     */
    fun getServiceUUID(): String {
        return SPUtil.getString(AIServiceLib.baseUrl, "")
    }

    fun getServiceUUIDInfo(key: String): Pair<String, Long> {
        return Pair(
            SPUtil.getString(key, ""),
            SPUtil.getLong("$key$SP_PRE_GET_UUID_TIME", 0L)
        )
    }

    fun getServiceUUIDInfoByAiFunType() = getServiceUUIDInfo(
        ServiceApis.baseUrl
    )

    fun getPublicMultipartBodyBuilder(): MultipartBody.Builder {
        return MultipartBody.Builder().apply {
            getPublicParams().forEach {
                addFormDataPart(it.key, it.value)
            }
        }
    }

    /**
     * Writes two entries that getServiceUUIDInfo reads back under the same key and the key plus
     * the suffix.
     */
    fun updateServiceUUIDInfo(key: String, uuid: String, time: Long) {
        SPUtil.putString(key, uuid)
        SPUtil.putLong(key + SP_PRE_GET_UUID_TIME, time)
    }

}
