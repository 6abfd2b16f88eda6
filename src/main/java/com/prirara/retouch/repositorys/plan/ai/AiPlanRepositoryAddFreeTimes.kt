/*
 * Adds times to the stored plan's free count on the IO dispatcher; with no stored plan it returns
 * without saving.
 */
package com.prirara.retouch.repositorys.plan.ai

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiPlanRepository.addFreeTimes(times: Int) {
    withContext(Dispatchers.IO) {
        val local = planDao.loadAiPlanInfo() ?: return@withContext
        local.freeTimes += times
        planDao.saveAiPlanInfo(local)
    }
}
