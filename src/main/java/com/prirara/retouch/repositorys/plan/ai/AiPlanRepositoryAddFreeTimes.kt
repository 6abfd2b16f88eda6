package com.prirara.retouch.repositorys.plan.ai

import kotlinx.coroutines.j0_2
import kotlinx.coroutines.withContext

internal suspend fun AiPlanRepository.addFreeTimes(times: Int) {
    withContext(j0_2.b) {
        // With no stored plan nothing is saved and the added times are dropped.
        val local = planDao.loadAiPlanInfo() ?: return@withContext
        local.freeTimes += times
        planDao.saveAiPlanInfo(local)
    }
}
