/*
 * Builds a plan from a strategy plus the used info fetched through d0_2.r(), then replaces the
 * stored plan with it. The end date comes from the fetched start time. The informed flag is judged
 * against the previous plan, so getAiPlan must run before the delete. If the fetch fails, the
 * method returns before anything is deleted; otherwise old rows are removed in a Room transaction
 * and then the new plan is saved.
 */
package com.prirara.retouch.repositorys.plan.ai

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.work.d0_2

import app.debug.RetouchRegistry

import com.sysalor.aiservice.util.analysis
import com.sysalor.common.util.DateUtil
import com.prirara.retouch.bean.plan.PlanStrategy
import com.prirara.retouch.db.bean.AiPlanInfoBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 保存计划信息:
 * isNew=true 时获取新用户信息，否则获取已使用信息，删除旧计划后保存新计划
 */
internal suspend fun AiPlanRepository.insert(
    strategy: PlanStrategy,
    isNew: Boolean,
) {
    withContext(Dispatchers.IO) {
        val freeUsedInfo = if (!isNew) {
            d0_2.r().getUsedInfo()
        } else {
            d0_2.r().getNewInfo()
        } ?: run {
            RetouchRegistry.RetouchTag.tag("ai计划").log("添加免费计划失败, 原因：服务器端获取数据失败")
            return@withContext
        }
        if (isNew && freeUsedInfo.is_new == 1) analysis("邀请好友_激励成功")

        // Weekly strategies pass 7 instead of 1 as the last argument to DateUtil.addDate.
        val pair = if (strategy.is_week) Pair(5, 7) else Pair(5, 1)
        val start = freeUsedInfo.vipStartTime
        val end = DateUtil.addDate(start, pair.first, pair.second)

        // False only when the fetched reward count is positive and above the old plan's, e.g. old
        // 2 and fetched 3; a missing old plan counts as informed.
        val echoInformed = run {
            val oldPlan = getAiPlan() ?: return@run true
            if (freeUsedInfo.vipExcitationNumber <= 0 || freeUsedInfo.vipExcitationNumber <= oldPlan.rewardTimes) {
                return@run true
            } else {
                return@run false
            }
        }
        val newPlan = AiPlanInfoBean().apply {
            week = strategy.is_week
            freeTimes = strategy.free_count
            // 玩了次数
            usedTime = freeUsedInfo.vipImgNumber
            // 奖励次数
            rewardTimes = freeUsedInfo.vipExcitationNumber
            // 计划开始时间
            startTime = start
            // 计划到期时间
            endTime = end
            informed = echoInformed
        }

        // Keeps remaining uses from going negative: free 3, reward 1 and used 6 give -2, so free
        // becomes 5, and 5 + 1 - 6 is 0.
        val emergency = newPlan.freeTimes + newPlan.rewardTimes - newPlan.usedTime
        if (emergency < 0) {
            newPlan.freeTimes = newPlan.usedTime - newPlan.rewardTimes
        }
        // 删除老数据
        val db = planDao.first as RoomDatabase
        db.assertNotSuspendingTransaction()
        val deleteStatement = planDao.third as SharedSQLiteStatement
        val statement = deleteStatement.acquire()
        try {
            db.beginTransaction()
            try {
                statement.executeUpdateDelete()
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } finally {
            deleteStatement.release(statement)
        }
        // 更新数据
        planDao.saveAiPlanInfo(newPlan)

        RetouchRegistry.RetouchTag.tag("ai计划").log("添加免费计划成功")
        RetouchRegistry.RetouchTag.tag("ai计划").log("当前免费计划" + "$newPlan")
    }
}
