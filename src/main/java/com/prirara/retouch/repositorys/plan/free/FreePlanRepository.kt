package com.prirara.retouch.repositorys.plan.free

import com.prirara.retouch.App
import com.prirara.retouch.bean.plan.NormalPlanInfoBean
import com.prirara.retouch.bean.plan.PlanStrategy
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreePlanRepository {
    companion object {
        val instance by lazy {
            FreePlanRepository()
        }
    }

    /**
     * The DAO is fetched once, when the singleton is first created.
     */
    private val freePlanDao = AppDatabase.getDatabase(App.getApp()).getFragment()


    suspend fun consumeFreeTimes() {
        withContext(Dispatchers.IO) {
            consumeFreeTimesBlock(this@FreePlanRepository)
        }
    }

    /**
     * Does nothing when no plan row exists. Runs on the caller's dispatcher. Example: freeCount 3
     * plus 2 stores 5.
     */
    suspend fun addFreeTimes(times: Int) {
        freePlanDao.getAllFreePlans()?.let {
            it.freeCount = it.freeCount + times
            freePlanDao.insertFreePlan(it)
        }
    }

    suspend fun getFreePlan(): FreePlanInfoBean? {
        // A failed read returns null, the same as having no row.
        return try {
            freePlanDao.getAllFreePlans()
        } catch (e: Exception) {
            null
        }
    }

    suspend fun updateFreePlan() {
        withContext(Dispatchers.IO) {
            updateFreePlanBlock(this@FreePlanRepository)
        }
    }

    //标记奖励次数已通知用户
    suspend fun updateNotifyStatus() {
        getFreePlan()?.let {
            it.excitationHasNotifyUsers = true
            freePlanDao.insertFreePlan(it)
        }
    }

    /**
     * 按策略增加免费次数
     */
    suspend fun addFreeTimes(
        strategy: PlanStrategy,
        forceUpdate: Boolean
    ) {
        withContext(Dispatchers.IO){
            applyPlanStrategyBlock(strategy, forceUpdate, this@FreePlanRepository)
        }
    }

    suspend fun reset() {
        val strategy = withContext(Dispatchers.IO) {
            resetStrategy()
        }
        // Its result is ignored, so a failed server reset still applies the local forced strategy.
        PlanServiceRepository.instance.resetUsedInfo()
        addFreeTimes(strategy, true)
    }

    suspend fun updateLocalInfoByService(serviceInfo: NormalPlanInfoBean?) {
        // A passed-in value wins; the server is queried only when it is null. Nothing changes if
        // either side is missing.
        val info = (serviceInfo ?: PlanServiceRepository.instance.getUsedInfo()) ?: return
        val bean = getFreePlan() ?: return
        bean.useCount = info.imgNumber
        // The reward count only rises, e.g. local 2 and server 3 gives 3. A rise clears the
        // notified flag so the user is told again.
        if (info.excitationNumber > bean.excitationNumber) {
            bean.excitationNumber = info.excitationNumber
            bean.excitationHasNotifyUsers = false
        }
        freePlanDao.insertFreePlan(bean)
    }

}
