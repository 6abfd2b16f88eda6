package com.prirara.retouch.repositorys.plan.service

import com.google.gson.Gson
import com.prirara.retouch.api.DeepLinkApi
import com.prirara.retouch.bean.plan.NormalPlanInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlanServiceRepository {

    companion object {
        /**
         * lazy is synchronized by default, so one shared instance is built on first access.
         */
        val instance: PlanServiceRepository by lazy {
            PlanServiceRepository()
        }
    }

    private fun buildCommonParams(): HashMap<String, String> {
        return hashMapOf()
    }

    /**
     * Runs on Dispatchers.IO. Any Throwable is logged and turned into "", which callers treat as
     * failure. The caller's map is changed in place.
     */
    suspend fun encryptApi(url: String, params: HashMap<String, String>):String{
        return withContext(Dispatchers.IO) {
            try {
                // Common entries go in last, so they replace caller entries with the same key.
                params.putAll(buildCommonParams())
                val data = Gson().toJson(params)
                DeepLinkApi.postEncrypted(url, data)
            }catch (e: Throwable) {
                e.printStackTrace()
                ""
            }
        }
    }

    /**
     * 更新使用次数
     */
    suspend fun updateUsedTimes() {
        return
    }

    suspend fun resetStartTime(): NormalPlanInfoBean? {
       return try {
            val url = "https://apis.plan-service.example/" + "zone/1.0.1/appsflyer/upStartTimeById.htm"
            val params = HashMap<String, String>()
            val encryptResponseData = encryptApi(url, params)
            // An empty body means the request failed, so parsing is skipped and null returned.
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
        return null
    }



    suspend fun resetAllInfo(): NormalPlanInfoBean? {
       return try {
            val url = "https://apis.plan-service.example/" + "zone/1.0.1/appsflyer/deleteAppsflyerAll.htm"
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
    suspend fun addRewardTimes(type: String) {
    }

    suspend fun resetUsedInfo(): NormalPlanInfoBean? {
        return null
    }

    suspend fun getNewInfo(): NormalPlanInfoBean? {
        return null
    }


}
