/*
 * Talks to the plan-usage endpoints. Each public suspend method joins
 * PlanServiceRepository.baseUrl with a fixed path and sends a parameter map through the top-level
 * encryptApi function on the IO dispatcher. A non-empty JSON reply is parsed into
 * NormalPlanInfoBean with Gson. An empty reply or any thrown error becomes null, so callers only
 * need a null check. The companion holds a lazily created shared instance and buildBaseParams,
 * which assembles device, locale and app identity fields.
 */
package com.prirara.retouch.repositorys.plan.ai

import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.bean.plan.NormalPlanInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random
import com.prirara.retouch.repositorys.plan.ai.encryptApi as encryptApiBlock

class AiPlanServiceRepository {
    companion object {
        /**
         * Built on first access. The default lazy mode is synchronized, so concurrent first calls
         * all get the same instance.
         */
        val instance by lazy {
            AiPlanServiceRepository()
        }


        /**
         * Returns a new map on every call. requestId is nanoTime with a random 0–9999 appended and
         * no separator, so nanoTime 123456789 and random 42 give "12345678942". lang joins
         * language and country with a hyphen, e.g. "en" and "US" give "en-US".
         */
        fun buildBaseParams(repository: AiPlanServiceRepository): HashMap<String, String> {
            return hashMapOf(
                "osType" to "1",
                "appsflyerID" to AppUtil.getUserId(),
                "uuId" to AppUtil.getUserId(),
                "isVip" to "true",
                "isVIP" to "true",
                "pkgName" to AppUtil.getPackageName(App.getApp()),
                "lang" to AppUtil.getLanguageCode(App.getApp()) + "-" + AppUtil.getCountryCode(
                    App.getApp()
                ),
                "versionName" to "${AppUtil.getAppVersionName(App.getApp())}",
                "requestId" to "${System.nanoTime()}${Random.nextInt(10000)}",
                "phoneModel" to "${AppUtil.getOSModel()}",
                "phoneBrand" to "${AppUtil.getOSBrand()}",
                "osVersion" to "${AppUtil.getOSVersion()}"
            )
        }
    }


    /**
     * Copies the map into a HashMap with nullable values, the type the top-level function takes.
     * It runs that call on IO so callers on the main thread are not blocked.
     */
    private suspend fun encryptApi(
        url: String,
        map: HashMap<String, String>
    ): String {
        return withContext(Dispatchers.IO) {
            encryptApiBlock(url, HashMap<String, String?>(map))
        }
    }

    /**
     * 获取新用户信息
     * @return NormalPlanInfoBean?
     */
    suspend fun getNewInfo(): NormalPlanInfoBean? {
        return try {
            // Sends the value saved under the referrer preference key, or an empty string when
            // nothing is saved.
            val respJson = encryptApi(
                PlanServiceRepository.baseUrl("https://api.app.example/") + "zone/1.0.1/appsflyer/getNewUserInfo.htm",
                hashMapOf(
                    "passiveAppsflyerId" to "${
                        SPUtil.getSP(
                            "SP_APPS_FLYER_REFERRER_CUSTOM_ID", ""
                        )
                    }"
                )
            )
            // An empty reply has nothing to parse and is treated the same as a failure.
            if (respJson.isNotEmpty()) {
                Gson().fromJson(
                    respJson,
                    NormalPlanInfoBean::class.java
                )
            } else {
                null
            }
        } catch (e: Throwable) {
            // Network, decryption and JSON errors all end up here and return null, the same result
            // as an empty reply.
            null
        }
    }

    /**
     * 获取老用户信息
     * @return NormalPlanInfoBean?
     */
    suspend fun getUsedInfo(): NormalPlanInfoBean? {
        return try {
            // Waits half a second before every request, so every caller of this method pays that
            // latency.
            delay(500)
            val respJson = encryptApi(
                PlanServiceRepository.baseUrl("https://api.app.example/") + "zone/1.0.1/appsflyer/getAppsflyer.htm",
                hashMapOf(
                )
            )
            if (respJson.isNotEmpty()) {
                Gson().fromJson(
                    respJson,
                    NormalPlanInfoBean::class.java
                )
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }


    /**
     * 重置老用户使用次数
     * @return NormalPlanInfoBean
     */
    suspend fun resetUsedInfo(): NormalPlanInfoBean? {
        return try {
            // Sends an empty parameter map. It differs from updateUsedTimes only in the endpoint
            // path.
            val respJson = encryptApi(
                PlanServiceRepository.baseUrl("https://api.app.example/") + "zone/1.0.1/appsflyer/upAppsflyerById.htm",
                hashMapOf()
            )
            if (respJson.isNotEmpty()) {
                Gson().fromJson(
                    respJson,
                    NormalPlanInfoBean::class.java
                )
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 增加使用次数
     * @return NormalPlanInfoBean
     */
    suspend fun updateUsedTimes(): NormalPlanInfoBean? {
        return try {
            val respJson = encryptApi(
                PlanServiceRepository.baseUrl("https://api.app.example/") + "zone/1.0.1/appsflyer/upImgNumberById.htm",
                hashMapOf()
            )
            if (respJson.isNotEmpty()) {
                Gson().fromJson(
                    respJson,
                    NormalPlanInfoBean::class.java
                )
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

}
