/*
 * Reports isAgree from a lazily loaded UMPService, treating a missing service as false.
 */
package com.sysalor.router.service.ump.wrap

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.ump.UMPService

object UMPServiceWrap {
    /**
     * by lazy defers the lookup until the first isAgree call and runs it only once.
     */
    private val service: UMPService? by lazy {
        AutoServiceUtil.load(UMPService::class.java)
    }

    fun isAgree() = service?.isAgree() ?: false
}
