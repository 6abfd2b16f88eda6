/*
 * Copies the fetched used count into the stored plan. The reward count is raised only when the
 * fetched one is larger, and informed is cleared at the same time. Rewards are never lowered here.
 */
package com.prirara.retouch.repositorys.plan.ai

import androidx.work.d0_2

import com.prirara.retouch.bean.plan.NormalPlanInfoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiPlanRepository.updateLocalInfo(serviceInfo: NormalPlanInfoBean? = null) {
    withContext(Dispatchers.IO) {
        val globalTimes = serviceInfo ?: d0_2.r().getUsedInfo() ?: return@withContext
        val local = getAiPlan() ?: return@withContext
        // 服务器端已经用的次数更新了
        local.usedTime = globalTimes.vipImgNumber
        // 已激励的次数
        if (globalTimes.vipExcitationNumber > local.rewardTimes) {
            local.rewardTimes = globalTimes.vipExcitationNumber
            // 显示未提醒
            local.informed = false
        }
        planDao.saveAiPlanInfo(local)
    }
}
