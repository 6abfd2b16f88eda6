/*
 * Runs one startup step picked by the constructor's type: 0 and 2 through 7 each set up a
 * different library, and any other value plants a Logger tree in RetouchRegistry. Type 2 also
 * registers this object as AIServiceLib's analytics sink. Its analysis callback sends each event
 * to the common analytics function using App.getApp() rather than the given context. Type 7 runs
 * initBilling, which resolves a statistics id, starts GoogleBilling with it, then attaches one
 * shared PayHook and the ProductStrategy instance.
 */
package com.prirara.retouch.init

import android.content.Context
import androidx.appcompat.app.SdkStartJob
import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.anal.IAnalytics
import com.sysalor.common.analytics.AnalysisManager
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.ThreadPoolUtil
import com.sysalor.editor.EditorLib
import com.sysalor.googlepay.GoogleBilling
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.AppCallbacks
import com.brarazo.gles.GLLib
import com.sysalor.common.BaseContext
import com.prirara.retouch.App
import com.prirara.retouch.anal.AnalysisImpl
import com.prirara.retouch.pay.google.PayHook
import com.prirara.retouch.pay.google.ProductStrategy
import com.prirara.retouch.util.Logger
import com.obsavel.enjoystatisticssdk.EnjoyStaInternal
import com.obsavel.enjoystatisticssdk.network.NetExecutor
import app.debug.RetouchRegistry

class SdkInitializer(
    val type: Int
) : AppInitializer, IAnalytics {

    /**
     * 初始化内购
     *
     * @param context Context
     */
    private fun initBilling(context: Context) {
        // The uuid is read with false first; getUuid(true) is called only when that result is null
        // or empty, so staId comes from whichever call gave a usable value.
        val uuid = EnjoyStaInternal.getInstance().getUuid(false)
        var staId = uuid
        if (uuid.isNullOrEmpty()) {
            staId = EnjoyStaInternal.getInstance().getUuid(true)
        }
        GoogleBilling.initialize(context, staId, "googleplay", false)

        //PayHook 单例，双重检查加锁创建
        val hook = PayHook.instance ?: synchronized(PayHook) {
            // The second null check inside the lock means two threads that both saw null still
            // create just one PayHook, and both get the one that was stored.
            PayHook.instance ?: PayHook().also { PayHook.instance = it }
        }
        GoogleBilling.setHook(hook)
        GoogleBilling.setStrategy(ProductStrategy.getInstance())
    }

    override fun analysis(context: Context, event: String) {
        com.sysalor.common.analytics.analysis(App.getApp(), event)
    }

    override fun initialize(context: Context) {
        // Each type runs exactly one branch; 1, negative values and values above 7 all fall to
        // else.
        when (type) {
            0 -> {
                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("BaseContext 初始化")
                // The material API uses the same base URL that BaseContext.init receives below
                // (both follow the setting "retouch.material.baseUrl").
                com.sysalor.material.api.baseUrl = "https://api.server.example/"
                com.sysalor.material.api.isDebug = false
                // The statistics SDK is initialized before its network base URL, channel and
                // external uuid are set, and all of this happens before BaseContext.init.
                EnjoyStaInternal.getInstance().init(context, 2)
                // The statistics server: the setting "retouch.analytics.baseUrl" (the code names no address).
                NetExecutor.getInstance().baseUrl = System.getProperty("retouch.analytics.baseUrl")?.trimEnd('/')
                EnjoyStaInternal.getInstance().setRequestChannel("googleplay")
                EnjoyStaInternal.getInstance().setExternalUuid(AppUtil.getUuid(context))
                // BaseContextInitializer is passed as the function that fills the BaseContext
                // fields.
                BaseContext.init(context, com.sysalor.material.api.MaterialApi2.BASE_URL, BaseContextInitializer)
            }
            2 -> {
                AIServiceLib.analytics = this
                // The job is handed to ThreadPoolUtil instead of running on the calling thread.
                ThreadPoolUtil.execute(SdkStartJob(context, 3))
            }
            3 -> {
                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("AnalysisInit 初始化")
                AnalysisManager.init(AnalysisImpl())
            }
            4 -> {
                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("综合编辑模块初始化")
                EditorLib.init(context)
            }
            5 -> {
                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("FirebaseSdkInit 初始化")

                // FirebaseApp is initialized with the App instance before any Firebase getInstance
                // call below, because those calls need an initialized default app.
                FirebaseApp.initializeApp(App.getApp())
                // AppCallbacks(5) is called only when the token request succeeds; no failure
                // listener is attached.
                FirebaseMessaging.getInstance().token.addOnSuccessListener(AppCallbacks(5))

                FirebaseCrashlytics.getInstance().setCustomKey("用户类型", "正式")
                FirebaseCrashlytics.getInstance()
                    .setCustomKey("语言", AppUtil.getLanguageCountry0(context))
                //发送之前没有发送的崩溃缓存
                FirebaseCrashlytics.getInstance().sendUnsentReports()

                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("Firebase Remote Sdk 初始化")
                // The remote config fetch starts only after the Crashlytics keys are set and
                // unsent reports are queued.
                App.instance.getFirebaseRepository().fetchConfig(3)
            }
            6 -> {
                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("GLSdkInit 初始化")
                GLLib.init(context)
            }
            7 -> {
                initBilling(context)
            }

            else -> {
                RetouchRegistry.info("SDK Init")
                RetouchRegistry.debug("Timber 初始化")
                // Reached for every type that has no branch of its own.
                RetouchRegistry.plant(Logger())
            }
        }
    }
}
