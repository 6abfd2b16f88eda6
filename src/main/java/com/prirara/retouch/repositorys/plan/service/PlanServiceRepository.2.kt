package com.prirara.retouch.repositorys.plan.service

import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.google.gson.Gson
import com.prirara.retouch.App
import com.prirara.retouch.bean.plan.NormalPlanInfoBean
import com.prirara.retouch.bean.plan.RewardPlanInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.random.Random

class PlanServiceRepository {

    companion object {
        private val instance by lazy {
            PlanServiceRepository()
        }

        fun getInstance(): PlanServiceRepository {
            return instance
        }
    }

    /**
     * 重置无限次使用
     */
    suspend fun resetUsedInfo(): NormalPlanInfoBean? {
        // Any thrown failure, including a parse error, returns null, so callers cannot tell a
        // failure from an empty reply.
        return try {
            val url = "https://api.example/" + "zone/1.0.1/appsflyer/upAppsflyerById.htm"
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

    /**
     * 增加奖励次数
     */
    suspend fun addRewardTimes(benefitCount: String): RewardPlanInfoBean? {
        return try {
            val url = "https://api.example/" + "zone/1.0.1/appsflyer/addExcitationNumber.htm"
            val json = encryptApi(url, hashMapOf("benefitCount" to benefitCount))

            if (!json.isNullOrEmpty()) {
                // Only a parse failure is printed here; network failures reach the outer catch and
                // return null silently.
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

    suspend fun getNewInfo(): NormalPlanInfoBean? {
        return try {
            val url = "https://api.example/" + "zone/1.0.1/appsflyer/getNewUserInfo.htm"

            // Falls back to an empty string when no id was stored.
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

    suspend fun getUsedInfo(): NormalPlanInfoBean? {
        return try {
            // The half-second wait runs before every request. If the coroutine is cancelled during
            // it, the catch below returns null.
            delay(500)
            val url = "https://api.example/" + "zone/1.0.1/appsflyer/getAppsflyer.htm"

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

    suspend fun updateUsedTimes(): NormalPlanInfoBean? {
        return try {
            val url = "https://api.example/" + "zone/1.0.1/appsflyer/upImgNumberById.htm"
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

    /**
     * Posts the common parameters together with [params] to [url] on the IO dispatcher
     * and returns the response body, or an empty string if there is none.
     */
    private suspend fun encryptApi(url: String, params: HashMap<String, String>): String {
        // Runs on the IO dispatcher, so callers may suspend here from the main thread.
        return withContext(Dispatchers.IO) {
            val allParams = buildCommonParams(this@PlanServiceRepository)
            // Caller parameters are added last, so a caller key that matches a common key replaces
            // the common value.
            allParams.putAll(params)
            // A null response becomes "", which every caller treats the same as an empty body and
            // turns into null.
            HttpManager.instance.post(url, allParams)?.readUtf8() ?: ""
        }
    }

    /**
     * 公共参数
     */
    private fun buildCommonParams(instance: PlanServiceRepository): HashMap<String, String> {
        // Built fresh on each call, so every request gets its own requestId.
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
}
