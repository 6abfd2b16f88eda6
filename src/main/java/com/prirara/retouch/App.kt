/*
 * Application class that sets up shared app state and tracks the app's activities. onCreate runs
 * the initializers in their fixed array order, then creates the Project workspace directory and
 * records the installed version code on first launch. It then installs the crash handler and, from
 * Android P on, gives WebView its own data directory in each secondary process. VIP status lives
 * in purchased and vip: isVipUser treats a purchase as VIP, and setVip derives vip from it, passes
 * it to the SDKs and publishes it on vipChanged.
 */
package com.prirara.retouch

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.webkit.WebView

import androidx.work.d0_2
import androidx.work.impl.model.MultiModeHelper

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.common.BaseContext
import com.sysalor.common.application.LifecycleApplication
import com.sysalor.common.exception.manager.ExceptionManager
import com.sysalor.common.util.AppUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.router.service.language.wrap.LanguageServiceWrap
import com.prirara.retouch.init.AppInitializer
import com.prirara.retouch.init.SdkInitializer
import com.prirara.retouch.ui.activity.SplashActivity
import com.prirara.retouch.util.ActivityStack
import com.prirara.retouch.project.ProjectWorkspace
import com.prirara.retouch.repositorys.firebase.RemoteConfig
import app.debug.LoggerHolder

import java.io.File
import java.lang.ref.WeakReference

class App : LifecycleApplication(), androidx.work.Configuration.Provider {

    /**
     * WorkManager starts on demand (this build merges no library manifest, so work-runtime's own
     * initializer is not declared), running work in the app's process, the one named after its
     * package; the splash enqueues the copy of the built-in text templates through it.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setDefaultProcessName(packageName).build()

    var startCount = 0

    /**
     * A purchase makes the user VIP whatever vip holds, and setVip then forces vip to true.
     */
    var purchased: Boolean = false

    @JvmField
    var vip: Boolean = false

    /** The VIP state as setVip last left it, for screens that follow it. */
    val vipChanged = kotlinx.coroutines.flow.MutableStateFlow(false)

    // 买断 or vip 才算 vip 用户
    fun isVipUser() : Boolean {
        return if (purchased) {
            true
        } else {
            vip
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this

        // 顺序不要动
        val initializers = arrayOf<AppInitializer>(
            SdkInitializer(0),
            SdkInitializer(8),
            SdkInitializer(5),
            SdkInitializer(3),
            SdkInitializer(4),
            MultiModeHelper(23),
            SdkInitializer(2),
            SdkInitializer(6),
            SdkInitializer(7),
        )

        initializers.forEach { it.initialize(this) }

        // The path is set right after the initializers run; mkdirs also creates missing parents,
        // and an existing directory is left as it is.
        ProjectWorkspace.workSpacePath =
            "${filesDir.absolutePath}${File.separator}Project"
        File(ProjectWorkspace.workSpacePath).also {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        // 获取SP中的 VERSION_CODE，如果没有则设置
        when (val versionCode = SPUtil.getSP("version_code", -1L)) {
            -1L -> {
                // A stored -1 means no version was saved yet, so this is the first install; saving
                // the current code sends later launches to the else branch.
                SPUtil.setSP("version_code", AppUtil.getAppVersionCode(this))
                val logger = LoggerHolder.logger
                logger.tag("user_sort")
                logger.log("首次安装")
            }
            else -> {
                val logger = LoggerHolder.logger
                logger.tag("user_sort")
                logger.log("首次安装的时候的版本: $versionCode")
                logger.tag("user_sort")
                logger.log("非首次安装...根据需求关闭某些功能")
            }
        }

        ExceptionManager.INSTANCE.initCrashHandler()
        // Each process other than the main one (the one named after the package) gets its own
        // WebView data suffix; the call throws if a WebView already started in this process, hence
        // the catch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val processName: String = AppUtil.getCurProcessName(this)
            if (packageName != processName) {
                try {
                    WebView.setDataDirectorySuffix(processName)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun appResume(activity: Activity?) {
        super.appResume(activity)
        // Whenever the base class reports appResume, non-VIP users are sent to the splash screen
        // with only_show set; with a null activity nothing starts.
        if (!isVipUser() && activity != null) {
            activity.startActivity(
                Intent(
                    activity, SplashActivity::class.java
                ).also { it.putExtra("only_show", true) }
            )
        }
    }

    override fun attachBaseContext(base: Context?) {
        // The language service wraps the base context so resources follow the chosen language; a
        // null base is passed on unchanged.
        super.attachBaseContext(
            if (base != null) LanguageServiceWrap.attachBaseContext(
                base
            ) else base
        )
    }

    /**
     * With purchased set, isVip is ignored and every receiver gets true; for example, purchased
     * true and setVip(false) keep vip true and emit true.
     */
    fun setVip(isVip: Boolean) {
        if (purchased) {
            vip = true
            BaseContext.isVip(true)
            AIServiceLib.isVip(true)
            d0_2.a_3 = true
        } else {
            vip = isVip
            BaseContext.isVip(isVip)
            AIServiceLib.isVip(isVip)
            d0_2.a_3 = isVip
        }
        vipChanged.value = isVipUser()
    }

    companion object {
        /**
         * Assigned at the start of onCreate; getApp and getContext throw
         * UninitializedPropertyAccessException if called before then.
         */
        lateinit var instance: App

        @JvmStatic
        fun getApp(): App = instance

        @JvmStatic
        fun getContext(): Context = instance
    }

    /**
     * The remote config repository the SDK initializer fetches through.
     */
    fun getFirebaseRepository(): RemoteConfig = RemoteConfig.instance

    var localeContext: WeakReference<Context>? = null

    override fun getResources(): Resources {
        // While a stored locale context is still reachable, its resources replace the
        // application's own.
        return if (localeContext != null && localeContext!!.get() != null) {
            localeContext!!.get()!!.resources
        } else super.getResources()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        super.onActivityCreated(activity, savedInstanceState)
        ExceptionManager.INSTANCE.setCurrentActivity(activity)
        // Activities join ActivityStack when created and leave it when destroyed.
        ActivityStack.activities.add(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStack.activities.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        ExceptionManager.INSTANCE.setCurrentActivity(activity)

        isBackToFront()
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        ExceptionManager.INSTANCE.setCurrentActivity(activity)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // The language is applied again through the language service after every configuration
        // change.
        LanguageServiceWrap.changeLanguage(this)
    }
}
