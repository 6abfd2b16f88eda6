/*
 * Records one use of the plan, first locally and then through d0_2.r(). The raised local count is
 * saved before any remote call, so it stays raised even if those calls fail. After a successful
 * update, the used and reward counts are replaced by the fetched values. When nothing is left
 * available and the stored end time has passed, the used info is reset, and a non-new plan is
 * inserted if no reward count remains.
 */
package com.prirara.retouch.repositorys.plan.ai

import androidx.work.d0_2

import app.debug.RetouchRegistry

import com.bumptech.glide.PanelUtil
import com.prirara.retouch.bean.plan.PlanStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 计数一次本地和服务器
 */
internal suspend fun AiPlanRepository.consumeFreeTimes() {
    withContext(Dispatchers.IO) {
        val local = getAiPlan()
        // 本地计数和服务端的计数
        if (local == null) {
            updateAiPlan()
            return@withContext
        }
        local.usedTime += 1
        local.usedTime = local.usedTime
        planDao.saveAiPlanInfo(local)
        val serverRes = d0_2.r().updateUsedTimes()
        if (serverRes?.status != "success") return@withContext
        RetouchRegistry.RetouchTag.tag("ai计划").log("服务器计数成功")
        val globalTimes = d0_2.r().getUsedInfo() ?: return@withContext
        local.usedTime = globalTimes.vipImgNumber
        // 更新获得的奖励次数
        local.rewardTimes = globalTimes.vipExcitationNumber
        planDao.saveAiPlanInfo(local)
        // 更新完查询，当前哪些次数可用
        if (local.availableTimes() > 0) return@withContext

        RetouchRegistry.RetouchTag.tag("ai计划").log("可使用次数全部使用完,查询是否需要重置免费计划")
        // 只要免费次数和奖励次数都用完了，就应该查询是否到期
        // 没有到期，不必重置
        val updateInfo = d0_2.r().getUsedInfo() ?: return@withContext
        if (local.endTime >= updateInfo.currentTime) return@withContext
        d0_2.r().resetUsedInfo()
        val use_info = d0_2.r().getUsedInfo() ?: return@withContext
        // 如果还有次数，不需要刷新
        if (use_info.vipExcitationNumber != 0) return@withContext
        // 重新插入免费计划
        val planStrategy = PanelUtil.getRemoteRepository().getBean("vip_plan", PlanStrategy::class.java)
            ?.apply { isReady = true }
            ?: PlanStrategy(3, false, false)
        insert(planStrategy, false)
    }
}
