/*
 * Checks the stored plan against the current time taken from the fetched used info. With no stored
 * plan, it inserts one as new. While the plan is still valid, it only pulls in a raised reward
 * count. Once the plan has expired and no reward uses are left, it resets the used info, and it
 * inserts a non-new plan only if the refetched reward count is zero.
 */
package com.prirara.retouch.repositorys.plan.ai

import androidx.work.d0_2

import app.debug.RetouchRegistry

import com.bumptech.glide.PanelUtil
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.bean.plan.PlanStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 获取当前计划信息
 * 判断本地是否有数据，无数据则插入
 */
internal suspend fun AiPlanRepository.updateAiPlan() {
    withContext(Dispatchers.IO) {
        val planStrategy = PanelUtil.getRemoteRepository().getBean("vip_plan", PlanStrategy::class.java)
            ?.apply { isReady = true }
            ?: PlanStrategy(3, false, false)
        // Only the remote strategy is marked ready here; the fallback keeps whatever its
        // constructor sets.
        if (!planStrategy.isReady) return@withContext
        val aiPlan = getAiPlan()
        // 没数据插入数据
        if (aiPlan == null) {
            insert(planStrategy, true)
            return@withContext
        }
        val globalTimes = d0_2.r().getUsedInfo() ?: return@withContext
        if (aiPlan.endTime >= globalTimes.currentTime) {
            RetouchRegistry.RetouchTag.tag("ai计划").log(
                "免费计划还在有效期内，当前时间${
                    DateUtil.formatDate(globalTimes.currentTime, "yyyy-MM-dd HH:mm:ss")
                }" + ", 到期时间${DateUtil.formatDate(aiPlan.endTime, "yyyy-MM-dd HH:mm:ss")}"
            )
            // Passes the info already fetched, so updateLocalInfo skips a second fetch.
            if (globalTimes.vipExcitationNumber > aiPlan.rewardTimes) {
                updateLocalInfo(globalTimes)
            }
            return@withContext
        }
        RetouchRegistry.RetouchTag.tag("ai计划").log(
            "当前计划已过期：当前时间:${
                DateUtil.formatDate(globalTimes.currentTime, "yyyy-MM-dd HH:mm:ss")
            }, 记录的到期时间:${DateUtil.formatDate(aiPlan.endTime, "yyyy-MM-dd HH:mm:ss")}"
        )
        if (aiPlan.availableRewardTimes() > 0) return@withContext

        RetouchRegistry.RetouchTag.tag("ai计划").log("可使用次数全部使用完毕,查询时间,是否重置免费计划")
        // 重置后删除旧数据，插入新数据
        d0_2.r().resetUsedInfo()
        val use_info = d0_2.r().getUsedInfo() ?: return@withContext
        // 如果还有次数，不需要刷新
        if (use_info.vipExcitationNumber != 0) return@withContext
        insert(planStrategy, false)
    }
}
