/*
 * Calls the plan service's upStartTimeById endpoint with only the shared base fields and parses
 * the reply into a NormalPlanInfoBean. An empty reply or any Throwable gives null.
 */
package com.prirara.retouch.repositorys.plan.ai

import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import com.google.gson.Gson
import com.prirara.retouch.bean.plan.NormalPlanInfoBean

suspend fun AiPlanServiceRepository.resetStartTime(): NormalPlanInfoBean? {
    val url = PlanServiceRepository.baseUrl("https://apis.plan-service.example/") + "zone/1.0.1/appsflyer/upStartTimeById.htm"

    var resResult = ""
    try {
        val params = hashMapOf<String, String?>()
        resResult = encryptApi(url, params)

        if (resResult.isEmpty()) {
            return null
        }

        // A malformed reply makes Gson throw, and the catch below turns that into null.
        return Gson().fromJson(resResult, NormalPlanInfoBean::class.java)
    }catch (e: Throwable){
        return null
    }
}
