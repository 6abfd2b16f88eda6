/*
 * Wraps free-plan operations so callers can use them from coroutines without blocking the main
 * thread: each suspend method switches to Dispatchers.IO and delegates either to top-level
 * functions of this package, imported under aliases, or to the shared FreePlanRepository instance.
 * The class keeps no state of its own, and vipChanged and repository are read through on each
 * access.
 */
package com.prirara.retouch.viewmodels.plan.free

import android.app.Application
import base.BaseViewModel
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.prirara.retouch.viewmodels.plan.free.getFreePlanByLiveData as freePlanLiveData
import com.prirara.retouch.viewmodels.plan.free.hasLocalImgUseRecording as hasLocalImgUseRecords
import com.prirara.retouch.viewmodels.plan.free.uploadFreePlanRecord as uploadImgUseRecords

class FreePlanViewModel(application: Application) : BaseViewModel(application) {
    /** Follows the app's VIP state (the free-plan tips show only to non-VIP users). */
    val vipChanged: kotlinx.coroutines.flow.StateFlow<Boolean> get() = com.prirara.retouch.App.instance.vipChanged

    /**
     * 上传使用的记录
     */
    suspend fun uploadFreePlanRecord() {
        withContext(Dispatchers.IO) {
            // The alias is needed because an unqualified uploadFreePlanRecord() here would resolve
            // to this member and call itself.
            uploadImgUseRecords()
        }
    }

    suspend fun hasLocalImgUseRecording() =
        withContext(Dispatchers.IO) {
            hasLocalImgUseRecords()
        }

    /**
     * A getter, so FreePlanRepository.instance is read on every access instead of being cached.
     */
    internal val repository: FreePlanRepository
        get() = FreePlanRepository.instance

    suspend fun consumeFreeTimes() {
        withContext(Dispatchers.IO) {
            repository.consumeFreeTimes()
        }
    }

    /**
     * 更新通知的状态
     */
    suspend fun updateNotifyStatus() {
        withContext(Dispatchers.IO) {
            repository.updateNotifyStatus()
        }
    }

    /**
     * 激励后，判断是不是需要发通知
     */
    suspend fun excitationHasNotifyUsers(): Boolean = withContext(Dispatchers.IO) {
        // A missing plan counts as needing a notification, so null yields true.
        repository.getFreePlan()?.excitationHasNotifyUsers ?: true
    }

    suspend fun getFreePlan() = withContext(Dispatchers.IO) {
        repository.getFreePlan()
    }


    suspend fun getFreePlanByLiveData() = withContext(Dispatchers.IO) {
        freePlanLiveData()
    }

}
