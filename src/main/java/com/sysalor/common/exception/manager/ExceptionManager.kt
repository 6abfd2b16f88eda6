/*
 * Holds the crash-handling state: a weak reference to the current activity guarded by lock, plus
 * the setup that installs CrashHandler as the default uncaught handler. initCrashHandler must run
 * before crashes reach this code, and setCurrentActivity must be kept current so handlers find the
 * right activity.
 */
package com.sysalor.common.exception.manager

import android.app.Activity

import com.sysalor.common.exception.UncaughtExceptionHandler

import java.lang.ref.WeakReference

import kotlin.LazyThreadSafetyMode

import views.ViewFinder
import dispatch.CallbackDispatcher

class ExceptionManager private constructor() {
    companion object{
        /**
         * Created on first access; SYNCHRONIZED makes every thread get the same single instance.
         */
        val INSTANCE by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ExceptionManager()
        }

        /**
         * Whether one of the last 20 stack frames is Choreographer.doFrame
         */
        internal fun isChoreographerFrame(e: Throwable?):Boolean{
            val stackTrace = e?.stackTrace?:return false
            // Scans from the end of the trace, the outermost callers, toward the top. With 30
            // frames it checks indices 29 down to 10 and stops at 9, since 30 - 9 exceeds 20.
            for (i in stackTrace.indices.reversed()) {
                if (stackTrace.size - i>20)return false
                val element = stackTrace[i]
                if ("android.view.Choreographer" == element.className
                    && "Choreographer.java" == element.fileName
                    && "doFrame" == element.methodName
                ) {
                    return true
                }
            }
            return false
        }
    }

    /**
     * Weak, so holding it does not keep a finished activity from being collected.
     */
    internal var currentActivity: WeakReference<Activity>? = null
    internal val lock = Any()

    fun initCrashHandler() {
        ViewFinder.errorHandler = CallbackDispatcher(this, 4)
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler(manager = this))
    }

    fun setCurrentActivity(activity: Activity) {
        synchronized(lock) {
            currentActivity = WeakReference(activity)
        }
    }

    /**
     * Uses the same delegation as CrashHandler: a handler that throws, or no handling activity,
     * ends the process.
     */
    fun handleUncaught(thread: Thread, throwable: Throwable) {
        val activity = synchronized(lock) {
            currentActivity?.get()
        }
        if (activity is UncaughtExceptionHandler) {
            try {
                activity.uncaughtException(thread, throwable)
            } catch (e: Throwable) {
                System.exit(0)
            }
        } else {
            System.exit(0)
        }
    }

}
