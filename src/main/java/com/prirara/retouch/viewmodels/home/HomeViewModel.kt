/*
 * Supplies the home screen's checks and refreshes: whether a new-feature guide should show, a
 * per-day count of a one-time export prompt kept in today's app data record, and refreshes of VIP,
 * free-plan and AI-plan data. The suspend methods move their work to the IO dispatcher themselves.
 * updateConfigs launches in viewModelScope and throttles billing and A/B config loads through
 * lastUpdateTime, which each instance keeps for itself.
 */
package com.prirara.retouch.viewmodels.home

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.googlepay.GoogleBilling
import com.sysalor.router.service.vip.wrap.SubscriptionVipServiceWrap
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.repositorys.plan.ai.updateAiPlan
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeViewModel(application: Application) : BaseViewModel(application) {

    val updateLiveData = MutableLiveData<Any>()

    suspend fun checkShowNewFunGuide(): Boolean {
        return withContext(Dispatchers.IO) {
            // The default of 0 means a never-stored guide version lets any installed version code
            // count as newer, so the guide shows.
            val newGuideVersionCode = SPUtil.getSP("sp_new_fun_guide_version_code", 0L)
            val currentVersionCode = AppUtil.getAppVersionCode(App.instance)
            return@withContext currentVersionCode > newGuideVersionCode
        }
    }

    suspend fun recordOneTime() {
        withContext(Dispatchers.IO) {
            val data = AppDataInfoManager.instance.getTodayData()
            // With no record for today, nothing is counted or saved.
            data?.let {
                data.showOneTimeByExport = data.showOneTimeByExport + 1
                AppDataInfoManager.instance.insertAppData(data)
            }
        }
    }

    suspend fun showOneTimeByExportToMain(): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                val data = AppDataInfoManager.instance.getTodayData()
                // True only while today's count is zero, and a missing record counts as zero. A
                // thrown error falls through to false.
                return@withContext (data?.showOneTimeByExport ?: 0) < 1
            } catch (e: Throwable) {
            }
            false
        }
    }

    /**
     * 更新用户信息,免费次数
     */
    suspend fun updateUserIdAndFreePlan() {
        withContext(Dispatchers.IO) {
            FreePlanRepository.instance.updateFreePlan()
        }
    }

    fun updateConfigs() {
        viewModelScope.launch {
            // These three refreshes run on every call, whatever the throttle below decides.
            SubscriptionVipServiceWrap.updateVipInfo()
            FreePlanRepository.instance.updateFreePlan()
            AiPlanRepository.instance.updateAiPlan()

            // Remote configs are refreshed at most once every two minutes
            val nowTime = System.currentTimeMillis()
            // lastUpdateTime starts at 0, so the first call passes. A call 90,000 ms after the
            // last refresh is skipped, and one at 120,000 ms runs.
            if ((nowTime - lastUpdateTime) >= 2 * 60 * 1000) {
                GoogleBilling.fetchActive()
                AppRemoteConfigs.instance.loadAbTestConfigs()
                    .subscribe(Consumer {
                    }, Consumer {
                    })
                // The time is stamped right after subscribing, not when loading completes, so a
                // failed load still waits two minutes.
                lastUpdateTime = nowTime
            }
        }
    }

    private var lastUpdateTime = 0L
}
