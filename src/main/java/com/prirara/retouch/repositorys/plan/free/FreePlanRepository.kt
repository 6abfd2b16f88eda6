/*
 * Keeps one locally stored free-usage plan for non-VIP users in step with the server's usage
 * record. consumeFreeTimes first counts a use locally, reports it to the server, and then
 * overwrites the local counts with the server's. updateFreePlan creates a plan when none exists,
 * or checks expiry against the server's time and resets once the plan has expired and is used up.
 * Both paths end in addFreeTimes(strategy, isNewUser), which fetches server usage, works out the
 * end date and writes a fresh bean. Server calls go through PlanServiceRepository.instance, and
 * strategies come from the "free_plan" remote config, with fixed fallbacks when it is absent.
 */
package com.prirara.retouch.repositorys.plan.free

import com.sysalor.aiservice.util.analysis
import com.sysalor.common.util.DateUtil
import com.sysalor.common.util.ToastUtil
import com.prirara.retouch.App
import com.prirara.retouch.R
import com.prirara.retouch.bean.plan.NormalPlanInfoBean
import com.prirara.retouch.bean.plan.PlanStrategy
import com.prirara.retouch.db.AppDatabase
import com.prirara.retouch.db.bean.FreePlanInfoBean
import com.prirara.retouch.repositorys.plan.service.PlanServiceRepository
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import app.debug.RetouchRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FreePlanRepository {
    companion object {
        val instance by lazy {
            FreePlanRepository()
        }
    }

    /**
     * Obtained once, when the shared instance is created. Writes use insertFreePlan for both new
     * and modified beans.
     */
    internal val freePlanDao = AppDatabase.getDatabase(App.getApp()).freePlanDao()


    /**
     * 消费免费计划的使用次数
     */
    suspend fun consumeFreeTimes() = withContext(Dispatchers.IO) {
        // VIP users are never counted.
        if (App.instance.isVipUser()) {
            return@withContext
        }

        val freePlan = (freePlanDao.getAllFreePlans() as FreePlanInfoBean?)
        // With no local plan, one is built and this use is not recorded.
        if (freePlan == null) {
            updateFreePlan()
            return@withContext
        }
        //这里先记在本地,以服务器的为准
        freePlan.useCount += 1
        freePlan.useCount = freePlan.useCount

        //先本地更新缓存
        freePlanDao.insertFreePlan(freePlan)

        //调用服务端接口
        //记录本次使用
        //本地记录一次,再调用接口记录一次
        //其中一个失败了也不影响另外一个

        val touchResult = PlanServiceRepository.instance.updateUsedTimes()
        // A null result counts as a failure too. In either case the local increment written above
        // is kept.
        if (!"success".equals(touchResult?.status)) {
            RetouchRegistry.logTag("免费计划").debug("上传图片使用次数统计失败")
            return@withContext
        }

        RetouchRegistry.logTag("免费计划").debug("服务器端记录次数成功")

        //这里代表接口记录次数成功
        //接口记录次数成功后,本地也保存一条次数记录,接口返回的内容为准

        //服务器次数使用成功后,这里获取一次,同步一次
        val result = PlanServiceRepository.instance.getUsedInfo() ?: return@withContext

        // Server values replace the local increment. If the local count went from 3 to 4 but the
        // server reports 6, the stored count becomes 6.
        freePlan.useCount = result.imgNumber
        freePlan.excitationNumber = result.excitationNumber

        // 再更新一次
        freePlanDao.insertFreePlan(freePlan)

        // Expiry is only checked once the bean reports nothing available.
        if (freePlan.availableExcitationCount() <= 0) {
            //可用次数全部使用完毕,查询时间，是否重置
            //如果时间过了，直接重置,时间以当前使用计划的时间为准
            //如果当前时间小于本地的有效期时间,则认为计划还在有效期内, 这里不做什么操作

            RetouchRegistry.logTag("免费计划").debug("可使用次数全部使用完毕,查询时间,是否重置免费计划")
            // This second fetch is only for the server's currentTime. A null reply ends the method
            // without a reset.
            val currentServerTimeResult =
                PlanServiceRepository.instance.getUsedInfo() ?: return@withContext

            //免费计划已过期,直接重置

            if (freePlan.planEndDate < currentServerTimeResult.currentTime) {
                // The reset reply is ignored, and the method goes on even if the reset failed.
                PlanServiceRepository.instance.resetUsedInfo()
                // The toast has to be shown on Main because this block runs on IO.
                withContext(Dispatchers.Main) {
                    ToastUtil.longBottom(R.string.p901)
                }

                //重置后再获取一次使用信息
                val realResult = PlanServiceRepository.instance.getUsedInfo() ?: return@withContext

                //代表本地假计划未续上,重新从服务端获取
                if (realResult.excitationNumber == 0) {
                    //这里查询一下免费计划，因为已经结束了
                    val bean = AppRemoteConfigs.instance.getBean(
                        "free_plan",
                        PlanStrategy::class.java
                    )?.apply {
                        // The remote strategy is marked ready. Without remote config, a fallback
                        // built from fixed constructor arguments is used. Both rebuild through the
                        // existing-user endpoint.
                        isReady = true
                    } ?: PlanStrategy(1, true, false)

                    //强制新增
                    addFreeTimes(bean, false)
                }
            }
        }
    }

    /**
     * Adds to freeCount. Nothing happens when no plan is stored.
     */
    suspend fun addFreeTimes(times: Int) {
        (freePlanDao.getAllFreePlans() as FreePlanInfoBean?)?.let {
            it.freeCount = it.freeCount + times
            freePlanDao.insertFreePlan(it)
        }
    }

    /**
     * Any exception, including a failed cast, is reported as no plan.
     */
    suspend fun getFreePlan(): FreePlanInfoBean? {
        return try {
            (freePlanDao.getAllFreePlans() as FreePlanInfoBean?)
        } catch (e: Exception) {
            null
        }
    }

    //更新免费计划
    suspend fun updateFreePlan() = withContext(Dispatchers.IO) {
        if (App.instance.isVipUser()) {
            RetouchRegistry.logTag("免费计划").debug("是vip, 不更新免费计划")
            return@withContext
        }

        //获取远程配置
        val remoteConfig = AppRemoteConfigs.instance.getBean(
            "free_plan",
            PlanStrategy::class.java
        ) ?: PlanStrategy(0, true)

        RetouchRegistry.logTag("免费计划").debug("远程配置的免费计划已获取---->")

        val freePlan = (freePlanDao.getAllFreePlans() as FreePlanInfoBean?)

        //没有记录初始的,有可能记录被删除了, 属于异常情况,进行正常的走新用户逻辑
        if (freePlan == null || freePlan.freeCount == 0) {

            // A stored plan whose freeCount is 0 is handled like a missing plan and rebuilt
            // through the new-user endpoint.
            RetouchRegistry.logTag("免费计划").debug("本地免费计划为空，开始新增--->")
            //新增
            addFreeTimes(remoteConfig, true)
            return@withContext
        }
        //获取免费计划,先从服务端获取使用次数及服务器的时间
        val result = PlanServiceRepository.instance.getUsedInfo() ?: return@withContext
        //来获取当前的时间
        //如果当前时间小于本地的有效期时间,则认为计划还在有效期内,这里不做什么操作

        if (freePlan.planEndDate >= result.currentTime) {

            // An end date equal to the server time still counts as valid.
            RetouchRegistry.logTag("免费计划").debug(
                "免费计划还在有效期内，当前时间" +
                    DateUtil.formatDate(
                        result.currentTime,
                        "yyyy-MM-dd HH:mm:ss"
                    ) +
                    ", 到期时间" +
                    DateUtil.formatDate(
                        freePlan.planEndDate,
                        "yyyy-MM-dd HH:mm:ss"
                    )
            )
            //服务器端的激励次数比本地多时,以服务器为准同步本地
            if (result.excitationNumber > freePlan.excitationNumber) {
                // Passes the fetched result along so no second request is made. Excitation is only
                // ever raised here, never lowered.
                updateLocalInfoByService(result)
            }

            return@withContext
        }

        RetouchRegistry.logTag("免费计划").debug(
            "当前计划已过期：当前时间:" +
                DateUtil.formatDate(
                    result.currentTime,
                    "yyyy-MM-dd HH:mm:ss"
                ) +
                ", 记录的到期时间:" +
                DateUtil.formatDate(
                    freePlan.planEndDate,
                    "yyyy-MM-dd HH:mm:ss"
                )
        )

        // An expired plan that still has available count is kept unchanged until it is used up.
        if (freePlan.availableExcitationCount() > 0) {
            return@withContext
        }

        //可用次数全部使用完毕,重置免费计划
        RetouchRegistry.logTag("免费计划").debug("可使用次数全部使用完毕,重置免费计划")
        // The reset reply is ignored. The follow-up fetch decides what happens next.
        PlanServiceRepository.instance.resetUsedInfo()

        //重置之后再查询一次使用信息
        val currentServerTimeResult =
            PlanServiceRepository.instance.getUsedInfo() ?: return@withContext

        //代表本地假计划未续上,重新从服务端获取
        if (currentServerTimeResult.excitationNumber == 0) {
            //这里查询一下免费计划，因为已经结束了
            val bean = AppRemoteConfigs.instance.getBean(
                "free_plan",
                PlanStrategy::class.java
            )?.apply {
                isReady = true
            } ?: PlanStrategy(1, true, false)

            //强制新增
            addFreeTimes(bean, false)
        }
    }

    //标记奖励次数已通知用户
    suspend fun updateNotifyStatus() {
        // Does nothing when no plan is stored or reading it fails.
        getFreePlan()?.let {
            it.excitationHasNotifyUsers = true
            freePlanDao.insertFreePlan(it)
        }
    }

    //新增免费计划
    /**
     * 按策略增加免费次数
     */
    suspend fun addFreeTimes(strategy: PlanStrategy, isNewUser: Boolean) = withContext(Dispatchers.IO) {
        // Replaces the stored plan as a whole. A failed server fetch leaves the old plan
        // untouched.
        RetouchRegistry.logTag("免费计划").debug("新增免费计划---->")
        // Only the new-user path calls getNewInfo; all other cases read the existing usage.
        val result = if (!isNewUser) {
            RetouchRegistry.logTag("免费计划").debug("不是新用户，使用getImgNumber接口")
            PlanServiceRepository.instance.getUsedInfo()
        } else {
            RetouchRegistry.logTag("免费计划").debug("是新用户, 使用getNewUser接口")
            PlanServiceRepository.instance.getNewInfo()
        }

        if (result == null) {
            RetouchRegistry.logTag("免费计划").debug("添加免费计划失败, 原因：服务器端获取数据失败")
            return@withContext
        }

        // The analytics event fires only when the new-user endpoint reports is_new == 1.
        if (isNewUser && result.is_new == 1) {
            analysis("邀请好友_激励成功")
        }

        //日期字段(Calendar.DATE)与计划的天数
        val period = Pair(5, if (strategy.is_week) 7 else 1)
        val endDate = DateUtil.addDate(result.startTime, period.first, period.second)

        // Read before the new bean is written, so the previous excitationNumber is still available
        // for the comparison.
        val oldPlan = getFreePlan()
        //激励次数比本地多时,标记为还未提示用户
        val hasNotifyUsers = !(result.excitationNumber > 0 &&
            result.excitationNumber > (oldPlan?.excitationNumber ?: 0))

        // Fields not set here keep the bean's defaults. In the new bean, hasNotifyUsers is false
        // only when the server's excitation count is positive and above the old one: server 3
        // against old 1 gives false, and server 0 gives true.
        val freePlan = FreePlanInfoBean().apply {
            isWeek = strategy.is_week
            freeCount = strategy.free_count
            useCount = result.imgNumber
            excitationNumber = result.excitationNumber
            planStartDate = result.startTime
            planEndDate = endDate
            excitationHasNotifyUsers = hasNotifyUsers
        }
        freePlanDao.insertFreePlan(freePlan)

        RetouchRegistry.logTag("免费计划").debug("添加免费计划成功")
        RetouchRegistry.logTag("免费计划").debug("当前免费计划$freePlan")
    }

    suspend fun reset() {
        // Uses the remote strategy, or a fixed fallback when it is absent.
        val strategy = withContext(Dispatchers.IO) {
            resetStrategy()
        }
        // The server reset's reply is ignored before the plan is rebuilt through the new-user
        // endpoint.
        PlanServiceRepository.instance.resetUsedInfo()
        addFreeTimes(strategy, true)
    }

    /**
     * The strategy a reset starts again from: the remote free plan, or a daily one without it.
     */
    private suspend fun resetStrategy(): PlanStrategy =
        AppRemoteConfigs.instance.getBean("free_plan", PlanStrategy::class.java) ?: PlanStrategy(0, true)

    /**
     * A null argument triggers a fetch, and if that also fails nothing changes. useCount is always
     * overwritten, but excitation only rises and each rise marks it as not yet notified: local 2
     * with server 3 becomes 3 and unnotified, while server 1 leaves it at 2.
     */
    suspend fun updateLocalInfoByService(serviceInfo: NormalPlanInfoBean?) {
        val info = (serviceInfo ?: PlanServiceRepository.instance.getUsedInfo()) ?: return
        val bean = getFreePlan() ?: return
        bean.useCount = info.imgNumber
        if (info.excitationNumber > bean.excitationNumber) {
            bean.excitationNumber = info.excitationNumber
            bean.excitationHasNotifyUsers = false
        }
        freePlanDao.insertFreePlan(bean)
    }

}
