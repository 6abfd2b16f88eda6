/*
 * Reads the stored plan on the IO dispatcher and turns any read exception into null, so callers
 * treat a failed read like a missing plan.
 */
package com.prirara.retouch.repositorys.plan.ai

import com.prirara.retouch.db.bean.AiPlanInfoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiPlanRepository.getAiPlan(): AiPlanInfoBean? = withContext(Dispatchers.IO) {
    var aiPlanInfo: AiPlanInfoBean? = null
    try {
        aiPlanInfo = planDao.loadAiPlanInfo()
    } catch (e: Exception) {
        // 读取失败时返回 null
    }
    aiPlanInfo
}
