/*
 * Passes uncaught exceptions to the current activity when it implements UncaughtExceptionHandler.
 * It ends the process when there is no such activity, when that handler throws, or when the trace
 * holds a Choreographer.doFrame frame. After a handled crash on the main thread it re-enters
 * Looper.loop() so messages keep being processed, and later failures go through
 * ExceptionManager.handleUncaught.
 */
package com.sysalor.common.exception.manager

import android.os.Looper

import com.sysalor.common.exception.UncaughtExceptionHandler

class CrashHandler(private val manager: ExceptionManager) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, throwable: Throwable) {
            if(ExceptionManager.isChoreographerFrame(throwable)){
                System.exit(0)
            }else {
                // Reads under the same lock that setCurrentActivity writes with; the weak
                // reference may already be cleared, giving null.
                val activity = synchronized(manager.lock) {
                    manager.currentActivity?.get()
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
                // keep the main looper running after the crash was handled
                if (thread == Looper.getMainLooper().thread) {
                    // Each exception thrown out of Looper.loop() is caught and handled, then the
                    // loop resumes message processing.
                    while (true) {
                        try {
                            Looper.loop()
                        } catch (e: Throwable) {
                            if(ExceptionManager.isChoreographerFrame(e)){
                                System.exit(0)
                                continue
                            }
                            manager.handleUncaught(Thread.currentThread(), e)
                        }
                    }
                }
            }
        }
    }
