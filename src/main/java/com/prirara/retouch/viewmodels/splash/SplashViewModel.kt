/*
 * Starts splash-time background work and answers two startup questions. init launches four
 * independent GlobalScope coroutines, so they outlive this view model and run in no fixed order
 * against each other; order holds only inside one coroutine. isShowPropagandaVip combines the VIP
 * flag with today's app data, while isVip asks billing on the IO dispatcher and stores the answer
 * in App.
 */
package com.prirara.retouch.viewmodels.splash

import android.app.Application
import base.BaseViewModel
import com.sysalor.googlepay.GoogleBilling
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.AppDataInfoManager
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import com.prirara.retouch.repositorys.splash.SplashRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashViewModel(application: Application) : BaseViewModel(application) {
    fun init() {
        GlobalScope.launch {
            RemoteConfig.instance.fetchConfig(3)
            // Runs only after fetchConfig returns, because both calls share this coroutine.
            AppDataInfoManager.instance.insertTodayAppData()
        }

        //更新retouch的Remote config
        GlobalScope.launch {
            SplashRepository.instance.updateRemoteConfigs()
            // Free-plan configs are updated only after the remote configs, in this same coroutine.
            SplashRepository.instance.updateFreePlanConfigs()
        }


        GlobalScope.launch {
            SplashRepository.instance.updateVipConfigs()
        }
        GlobalScope.launch {
            SplashRepository.instance.doWork()
        }

    }

    /**
     * 是否显示推广vip
     */
    suspend fun isShowPropagandaVip(): Boolean {
        // A VIP user never sees the promotion, whatever today's data says.
        return if (App.instance.isVipUser()) {
            false
        } else {
            val todayData = AppDataInfoManager.instance.getTodayData()
            // Promotion shows when there is no record for today or this is its first entry.
            if (todayData != null && todayData.numberOfEntries != 1) {
                // For example, a second entry today (numberOfEntries 2) hides the promotion.
                false
            } else {
                true
            }
        }

    }

    /**
     * 获取vip状态
     */
    suspend fun isVip(): Boolean {
        return withContext(Dispatchers.IO) {
            val vipStatus = GoogleBilling.queryVip()
            // Writes the queried status into App before returning it.
            App.instance.setVip(vipStatus)
            vipStatus
        }
    }


}
