/*
 * Sets informed on the stored plan and saves it; without a plan it does nothing.
 */
package com.prirara.retouch.repositorys.plan.ai

/**
 * 更新通知的状态
 */
internal suspend fun AiPlanRepository.updateNotifyStatus() {
    val local = getAiPlan() ?: return
    local.informed = true
    planDao.saveAiPlanInfo(local)
}
