/*
 * Grants incentive (reward) uses for a one-time product by resetting server-side usage when no
 * incentive count remains and adding reward times for the plan type. It then copies the new counts
 * into the free-plan row read from the local database.
 */
package com.prirara.retouch.repositorys.vip

import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import androidx.room.RoomDatabase
import app.data.FreePlanDao
import com.prirara.retouch.db.bean.FreePlanInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class OneTimeProductRepository {
    private val dao: FreePlanDao = AppDatabase.getDatabase(App.getApp()).freePlanDao()

    companion object {
        val instance: OneTimeProductRepository by lazy { OneTimeProductRepository() }
    }

    /**
     * 一次性商品领取激励次数
     */
    suspend fun updateIncentiveImgCount(planType: String, retry: Int): String {
        val usedInfo = PlanServiceRepository.instance.getUsedInfo()
        // With no usage info it waits one second and retries with one fewer. For example, retry =
        // 2 makes three attempts with about three seconds of waiting before returning an empty
        // string, which is the only result other than 成功.
        if (usedInfo == null) {
            delay(1000)//等待1s
            if (retry - 1 < 0) {
                return ""
            }
            return updateIncentiveImgCount(planType, retry - 1)
        }
        var newFreePlan = false
        // A zero incentive count marks a new free plan, so usage is reset on the server before
        // reward times are added.
        if (usedInfo.excitationNumber == 0) {
            newFreePlan = true
            PlanServiceRepository.instance.resetUsedInfo()
        }
        val planInfo =
            PlanServiceRepository.instance.addRewardTimes(planType)
        // Any status other than success still returns 成功 but leaves the local row untouched.
        if ("success" != planInfo?.status) {
            return "成功"
        }
        //如果add成功但是拿到的usedInfo为null处理方法
        val newUsedInfo = PlanServiceRepository.instance.getUsedInfo() ?: return "成功"
        //查询已使用的次数
        val planInfoBean = withContext(Dispatchers.IO) {
            // A failed read yields null, so no local row is written.
            try {
                (dao.getAllFreePlans() as FreePlanInfoBean?)
            } catch (e: Exception) {
                null
            }
        }
        planInfoBean?.let {
            // For a new plan the table is emptied before the updated row is inserted again;
            // otherwise only the incentive count changes.
            if (newFreePlan) {//重置套餐已使用次数
                it.useCount = newUsedInfo.imgNumber
                it.excitationNumber = newUsedInfo.excitationNumber
                dao.deleteAll()
            } else {
                it.excitationNumber = newUsedInfo.excitationNumber
            }
            dao.insertFreePlan(it)
        }
        return "成功"
    }
}

/** Empties the FreePlanInfoBean table (first is the app's RoomDatabase). */
private fun FreePlanDao.deleteAll() {
    (first as RoomDatabase).openHelper.writableDatabase.delete("FreePlanInfoBean", null, null)
}
