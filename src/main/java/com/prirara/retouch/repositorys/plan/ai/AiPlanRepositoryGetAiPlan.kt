package com.prirara.retouch.repositorys.plan.ai

import com.prirara.retouch.db.bean.AiPlanInfoBean

import kotlinx.coroutines.j0_2
import kotlinx.coroutines.withContext

internal suspend fun AiPlanRepository.getAiPlan(): AiPlanInfoBean? = withContext(j0_2.b) {
    var aiPlanInfo: AiPlanInfoBean? = null
    // Any load failure reads as no plan, so callers may insert a fresh one.
    try {
        aiPlanInfo = planDao.loadAiPlanInfo()
    } catch (e: Exception) {
        // 读取失败时返回 null
    }
    aiPlanInfo
}
