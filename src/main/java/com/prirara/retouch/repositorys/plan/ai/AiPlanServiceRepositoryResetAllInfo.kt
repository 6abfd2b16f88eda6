/*
 * Calls the plan service's deleteAppsflyerAll endpoint with only the shared base fields and parses
 * the reply into a NormalPlanInfoBean. An empty reply or any Exception gives null.
 */
package com.prirara.retouch.repositorys.plan.ai

import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import com.google.gson.Gson
import com.prirara.retouch.bean.plan.NormalPlanInfoBean

suspend fun AiPlanServiceRepository.resetAllInfo(): NormalPlanInfoBean? {
    val url = PlanServiceRepository.baseUrl("https://apis.plan-service.example/") + "zone/1.0.1/appsflyer/deleteAppsflyerAll.htm"

    var resResult = ""
    try {
        val params = hashMapOf<String, String?>()
        resResult = encryptApi(url, params)

        // encryptApi returns "" on any failure, so an empty reply means the call failed.
        if (resResult.isEmpty()) {
            return null
        }

        return Gson().fromJson(resResult, NormalPlanInfoBean::class.java)
    }catch (e: Exception){
        return null
    }
}
