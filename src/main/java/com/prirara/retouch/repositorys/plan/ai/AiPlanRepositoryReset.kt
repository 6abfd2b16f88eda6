/*
 * Loads the plan strategy, or a default when none is configured, resets the used info through
 * d0_2.r(), and then inserts the plan as new, which fetches new-user info.
 */
package com.prirara.retouch.repositorys.plan.ai

import androidx.work.d0_2

import com.bumptech.glide.PanelUtil
import com.prirara.retouch.bean.plan.PlanStrategy

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 重置已使用信息后重新插入免费计划
 */
internal suspend fun AiPlanRepository.reset() {
    withContext(Dispatchers.IO) {
        val planStrategy = PanelUtil.getRemoteRepository().getBean("vip_plan", PlanStrategy::class.java)
            ?.apply { isReady = true }
            ?: PlanStrategy(3, false, false)
        d0_2.r().resetUsedInfo()
        insert(planStrategy, true)
    }
}
