/*
 * Sends a throwable to a CrashlyticsService loaded through AutoServiceUtil on first access; when
 * none is found, the exception is dropped.
 */
package com.sysalor.router.service.crashlytics.wrap

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.crashlytics.CrashlyticsService

/**
 * 崩溃服务包装类
 *
 */
object CrashlyticsServiceWrap {
    private val crashlyticsService = AutoServiceUtil.load(CrashlyticsService::class.java)

    fun uploadException(throwable: Throwable) {
        crashlyticsService?.uploadException(throwable)
    }
}
