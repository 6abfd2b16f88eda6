/*
 * Detects the app moving between foreground and background by combining activity lifecycle
 * callbacks with memory-trim events. onActivityStopped and onTrimMemory mark a move to background
 * and stamp lastStopTimeMillis when AppUtil.isRunningForeground reports false. The next
 * onActivityResumed clears those flags, sets STATE_BACK_TO_FRONT and calls appResume only after a
 * long enough absence. Everything depends on onCreate registering the instance as its own
 * callback.
 */
package com.sysalor.common.application

import android.app.Activity
import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.os.Bundle
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.sysalor.common.util.AppUtil

open class LifecycleApplication : MultiDexApplication(), Application.ActivityLifecycleCallbacks {

    /**
     * Holds one of the companion STATE_ values, and each later lifecycle or trim callback
     * overwrites it, so isBackToFront only reflects the most recent event.
     */
    private var state: Int = STATE_NORMAL

    private var trimmedInBackground: Boolean = false

    private var stoppedToBackground: Boolean = false

    /**
     * Set by both onActivityStopped and onTrimMemory, and read by onActivityResumed to measure how
     * long the app was away.
     */
    private var lastStopTimeMillis: Long = 0

    /**
     * The comparison below is strict, so an absence of exactly 10000 ms does not trigger
     * appResume.
     */
    private val resumeIntervalMillis = 10000

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    fun isBackToFront(): Boolean {
        return state == STATE_BACK_TO_FRONT
    }

    override fun onCreate() {
        super.onCreate()
        // Without this registration none of the activity callbacks run, and the state never leaves
        // STATE_NORMAL.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) { //这里的activity是当前currentActivity
        // Either flag means the previous event sent the app to background; both are cleared so
        // that the next resume counts as normal.
        if (trimmedInBackground || stoppedToBackground) {
            trimmedInBackground = false
            stoppedToBackground = false
            state = STATE_BACK_TO_FRONT //切换到前台
            val currentTime = System.currentTimeMillis()
            // Example: stopped at 0 and resumed at 12000 gives 12000 > 10000, so appResume runs;
            // resumed at 8000, state is still STATE_BACK_TO_FRONT but appResume is skipped.
            if (state == STATE_BACK_TO_FRONT && currentTime - lastStopTimeMillis > resumeIntervalMillis) {
                appResume(activity)
            }
        } else {
            state = STATE_NORMAL //不切换前后台状态，state变量重置为初始
        }
    }

    override fun onActivityStopped(activity: Activity) {
        //当前应用程序是否位于前台
        if (!AppUtil.isRunningForeground(this)) {
            state = STATE_FRONT_TO_BACK //前台切后台
            lastStopTimeMillis = System.currentTimeMillis()
            stoppedToBackground = true
        } else {
            state = STATE_NORMAL //切换可见的Activity，state变量重置为初始，避免误判
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        when (level) {
            ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN, ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                // For levels not listed here, the flag keeps its previous value, and the block
                // below still acts on it.
                trimmedInBackground = !AppUtil.isRunningForeground(this)
            }
            ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                trimmedInBackground = !AppUtil.isRunningForeground(this)
            }
        }
        if (trimmedInBackground) {
            lastStopTimeMillis = System.currentTimeMillis()
            state = STATE_FRONT_TO_BACK //前台切后台
        } else {
            state = STATE_NORMAL //切换可见的Activity，state变量重置为初始，避免误判
        }
    }

    /**
     * Empty by default, so subclasses override it to react to a long return from background.
     */
    open fun appResume(activity: Activity?) {
    }

    companion object {
        const val STATE_NORMAL = 0
        const val STATE_BACK_TO_FRONT = 1
        const val STATE_FRONT_TO_BACK = 2
    }
}
