package com.sysalor.common.exception

/**
 * A screen that handles a crash itself: the crash handler hands the current activity the
 * throwable when the activity is one of these, instead of ending the process.
 */
typealias UncaughtExceptionHandler = Thread.UncaughtExceptionHandler
