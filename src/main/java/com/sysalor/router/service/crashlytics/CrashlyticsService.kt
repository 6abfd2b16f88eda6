/*
 * One call handing a Throwable to the implementation, returning nothing.
 */
package com.sysalor.router.service.crashlytics

interface CrashlyticsService {

    fun uploadException(throwable: Throwable)
}
