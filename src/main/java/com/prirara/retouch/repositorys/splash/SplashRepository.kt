/*
 * Runs the splash-screen startup loading. It enqueues a background job that copies template text
 * assets, refreshes the free and AI plans on the IO dispatcher, and loads A/B remote configs,
 * refreshing the plans again when they arrive. It also stores the queried VIP status on the app
 * and downloads a VIP header config whose file path goes into the static
 * VipHeaderFragment.mediaUrl. The Rx-based loaders return their Disposable to the caller.
 */
package com.prirara.retouch.repositorys.splash

import android.annotation.SuppressLint
import androidx.work.Operation
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.sysalor.editor.api.RetouchApi
import com.sysalor.editor.work.TemplateTextAssetsCopyWork
import com.sysalor.googlepay.GoogleBilling
import com.prirara.retouch.App
import com.prirara.retouch.repositorys.plan.ai.AiPlanRepository
import com.prirara.retouch.repositorys.plan.ai.updateAiPlan
import com.prirara.retouch.repositorys.plan.free.FreePlanRepository
import com.prirara.retouch.repositorys.remote.AppRemoteConfigs
import com.prirara.retouch.ui.fragment.vip.VipHeaderFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashRepository {

    companion object {
        /**
         * Lazily creates one shared instance, but the constructor stays public, so other instances
         * can still be created.
         */
        val instance: SplashRepository by lazy {
            SplashRepository()
        }
    }

        suspend fun doWork(): Operation {
            return withContext(Dispatchers.IO) {
                // The request has no unique name, so each call enqueues another copy job. The
                // returned Operation tracks only the enqueueing, not the copy itself.
                val request = OneTimeWorkRequest.from(TemplateTextAssetsCopyWork::class.java)
                WorkManager.getInstance(App.getApp())
                    .enqueue(request)
            }
        }

        suspend fun updateFreePlanConfigs() {
            return withContext(Dispatchers.IO) {
                FreePlanRepository.instance.updateFreePlan()

                // Runs after the free plan update finishes, inside the same IO context.
                AiPlanRepository.instance.updateAiPlan()
            }
        }

    /**
     * 初始化配置加载
     */
    @SuppressLint("CheckResult")
    suspend fun updateRemoteConfigs(): Disposable {
        // Only building the subscription runs inside withContext. Loading happens on Schedulers.io
        // and the callbacks run on the main thread, so this returns before the configs arrive.
        return withContext(Dispatchers.IO) {
            AppRemoteConfigs.instance.loadAbTestConfigs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    ::onRemoteConfigsLoaded,
                    ::onRemoteConfigsError
                )
        }
    }

    @SuppressLint("CheckResult")
    suspend fun updateVipConfigs(): Disposable {
        return withContext(Dispatchers.IO) {
            // The VIP status is assigned before the config download starts.
            App.getApp().vip = GoogleBilling.queryVip()
            RetouchApi.downloadVipConfigs("vip_top_config")
                .compose(com.google.firebase.messaging.AppCallbacks(24))
                .subscribe(::onVipConfigDownloaded, ::onVipConfigError)
        }
    }

    private fun onRemoteConfigsLoaded(list: List<*>) {
        // Runs in GlobalScope, so it is not tied to any caller's lifecycle. The loaded list is
        // ignored.
        GlobalScope.launch {
            FreePlanRepository.instance.updateFreePlan()

            AiPlanRepository.instance.updateAiPlan()
        }
    }

    /**
     * Errors are swallowed, so the plans keep their earlier values.
     */
    private fun onRemoteConfigsError(e: Throwable) {
    }


    private fun onVipConfigDownloaded(file: File?) {
        // A null file leaves an empty URL, the same result as the error path.
        VipHeaderFragment.mediaUrl = file?.path ?: ""
    }

    private fun onVipConfigError(e: Throwable) {
        VipHeaderFragment.mediaUrl = ""
    }
}
