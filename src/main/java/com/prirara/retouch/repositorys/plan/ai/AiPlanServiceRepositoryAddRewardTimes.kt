/*
 * Asks the plan service's addExcitationNumber endpoint to add reward times and parses the reply
 * into a RewardPlanInfoBean. An empty reply, a parse failure or any other thrown error gives null.
 */
package com.prirara.retouch.repositorys.plan.ai

import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import com.google.gson.Gson
import com.prirara.retouch.bean.plan.RewardPlanInfoBean

suspend fun AiPlanServiceRepository.addRewardTimes(): RewardPlanInfoBean? {
    val url = PlanServiceRepository.baseUrl("https://apis.plan-service.example/") + "zone/1.0.1/appsflyer/addExcitationNumber.htm"

    try {
        // The map must stay mutable, because encryptApi merges the shared base fields into it
        // before serializing.
        val params = hashMapOf<String, String?>(
            "benefitCount" to null,
        )
        val resResult = encryptApi(url, params)
        if (resResult.isEmpty()) {
            return null
        }

        return try {
            Gson().fromJson(resResult, RewardPlanInfoBean::class.java)
        }catch (e: Throwable){
            e.printStackTrace()
            null
        }
    }catch (e: Throwable){
        return null
    }
}
