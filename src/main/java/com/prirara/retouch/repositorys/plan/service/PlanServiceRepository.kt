/*
 * Talks to a remote plan service that tracks usage counts, reward counts and start times for the
 * current user and device. Each public suspend method joins an endpoint path onto `baseUrl` and
 * hands its parameters to `encryptApi`. `encryptApi` adds the shared device and user fields, turns
 * the map into JSON with Gson and posts it through `DeepLinkApi.postEncrypted` on the IO
 * dispatcher. The reply is parsed into `NormalPlanInfoBean` or `RewardPlanInfoBean`, and every
 * method returns null when the reply is empty or when parsing or the request fails.
 */
package com.prirara.retouch.repositorys.plan.service

import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.api.DeepLinkApi
import com.prirara.retouch.bean.plan.NormalPlanInfoBean
import com.prirara.retouch.bean.plan.RewardPlanInfoBean
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random

class PlanServiceRepository {

    companion object {
        /**
         * `by lazy` defaults to synchronized initialization, so concurrent first callers share one
         * instance.
         */
        val instance: PlanServiceRepository by lazy {
            PlanServiceRepository()
        }

        /** The plan server's address: the setting "retouch.plan.baseUrl", else [address], the code's own. */
        fun baseUrl(address: String): String = System.getProperty("retouch.plan.baseUrl") ?: address
    }

    /**
     * 公共参数
     */
    private fun buildCommonParams(): HashMap<String, String> {
        // `appsflyerID` and `uuId` carry the same `getUserId()` value, and `isVip` and `isVIP`
        // carry the same flag. `requestId` is `nanoTime` with a random 0–9999 appended and no
        // padding, so "1234" plus 7 gives "12347" and the length varies.
        return hashMapOf(
            "osType" to "1",
            "appsflyerID" to AppUtil.getUserId(),
            "uuId" to AppUtil.getUserId(),
            "isVip" to App.instance.isVipUser().toString(),
            "isVIP" to App.instance.isVipUser().toString(),
            "pkgName" to AppUtil.getPackageName(App.instance),
            "lang" to AppUtil.getLanguageCode(App.instance) + "-" + AppUtil.getCountryCode(
                App.instance
            ),
            "versionName" to "${AppUtil.getAppVersionName(App.instance)}",
            "requestId" to "${System.nanoTime()}${Random.nextInt(10000)}",
            "phoneModel" to "${AppUtil.getOSModel()}",
            "phoneBrand" to "${AppUtil.getOSBrand()}",
            "osVersion" to "${AppUtil.getOSVersion()}"
        )
    }

    /**
     * Mutates the caller's map and returns the raw reply, or "" when the API returns null or
     * anything is thrown.
     */
    suspend fun encryptApi(url: String, params: HashMap<String, String>):String{
        return withContext(Dispatchers.IO) {
            try {
                // Merged after the caller's entries, so a common key such as `lang` overwrites a
                // caller value of the same name.
                params.putAll(buildCommonParams())
                val data = Gson().toJson(params)
                DeepLinkApi.postEncrypted(url, data) ?: ""
            }catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * 更新使用次数
     */
    suspend fun updateUsedTimes(): NormalPlanInfoBean? {
        return try {
            val url = baseUrl("https://api.example/") + "zone/1.0.1/appsflyer/upImgNumberById.htm"
            val json = encryptApi(url, HashMap<String, String>())
            // An empty string here means either a failed request or an empty reply body, and both
            // give null.
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, NormalPlanInfoBean::class.java)
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun resetStartTime(): NormalPlanInfoBean? {
       return try {
            // Uses a different default host from `updateUsedTimes` unless the system property
            // overrides both.
            val url = baseUrl("https://apis.plan-service.example/") + "zone/1.0.1/appsflyer/upStartTimeById.htm"
            val params = HashMap<String, String>()
            val encryptResponseData = encryptApi(url, params)
            if (encryptResponseData.isNotEmpty()) {
                Gson().fromJson(encryptResponseData,NormalPlanInfoBean::class.java)
            }else{
                null
            }
        }catch (e: Throwable) {
            null
        }
    }

    suspend fun getUsedInfo(): NormalPlanInfoBean? {
        return try {
            // The half-second wait runs before every request. If the coroutine is cancelled during
            // it, the cancellation reaches the caller.
            delay(500)
            // The property lookup runs after the delay, so a change during the wait is seen.
            val url = baseUrl("https://api.example/") + "zone/1.0.1/appsflyer/getAppsflyer.htm"

            val json = encryptApi(url, HashMap<String, String>())
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, NormalPlanInfoBean::class.java)
            } else {
                null
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }



    suspend fun resetAllInfo(): NormalPlanInfoBean? {
       return try {
            val url = baseUrl("https://apis.plan-service.example/") + "zone/1.0.1/appsflyer/deleteAppsflyerAll.htm"
            val params = HashMap<String, String>()
            val encryptResponseData = encryptApi(url, params)
            if (encryptResponseData.isNotEmpty()) {
                Gson().fromJson(encryptResponseData,NormalPlanInfoBean::class.java)
            } else {
                null
            }
        }catch (e: Exception) {
            null
        }
    }
    /**
     * 增加奖励次数
     */
    suspend fun addRewardTimes(benefitCount: String): RewardPlanInfoBean? {
        return try {
            val url = baseUrl("https://api.example/") + "zone/1.0.1/appsflyer/addExcitationNumber.htm"
            // `benefitCount` is passed through unchecked, and the server receives it as a JSON
            // string.
            val json = encryptApi(url, hashMapOf("benefitCount" to benefitCount))

            if (!json.isNullOrEmpty()) {
                // The inner catch prints the parse failure's stack trace before returning null,
                // whereas the outer catch returns null silently.
                try {
                    Gson().fromJson(json, RewardPlanInfoBean::class.java)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 重置无限次使用
     */
    suspend fun resetUsedInfo(): NormalPlanInfoBean? {
        return try {
            val url = baseUrl("https://api.example/") + "zone/1.0.1/appsflyer/upAppsflyerById.htm"
            val json = encryptApi(url, HashMap<String, String>())
            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, NormalPlanInfoBean::class.java)
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getNewInfo(): NormalPlanInfoBean? {
        return try {
            val url = baseUrl("https://api.example/") + "zone/1.0.1/appsflyer/getNewUserInfo.htm"

            val json = encryptApi(url, hashMapOf(
                "passiveAppsflyerId" to "${SPUtil.getSP("SP_APPS_FLYER_REFERRER_CUSTOM_ID", "")}"
            ))

            if (!json.isNullOrEmpty()) {
                Gson().fromJson(json, NormalPlanInfoBean::class.java)
            } else {
                null
            }
        } catch (e: Throwable) {
            null
        }
    }


}
