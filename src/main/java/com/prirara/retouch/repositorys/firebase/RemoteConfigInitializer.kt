/*
 * Refreshes the free plan, then the AI plan, then the billing state, in that order within one
 * coroutine.
 */
package com.prirara.retouch.repositorys.firebase

import com.sysalor.googlepay.GoogleBilling
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.repositorys.plan.ai.updateAiPlan
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository

suspend fun initializeRemoteConfig() {
    FreePlanRepository.instance.updateFreePlan()
    AiPlanRepository.instance.updateAiPlan()
    GoogleBilling.fetchActive()
}
