/*
 * Returns the sampler name from a loaded ExtendImgService, or a fixed name when no service is
 * loaded or it returns null.
 */
package com.sysalor.router.service.extendimg.wrap

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.extendimg.ExtendImgService

object ExtendImgServiceWrap {

    private val extendImgService = AutoServiceUtil.load(ExtendImgService::class.java)

    suspend fun sampler(): String = extendImgService?.sampler() ?: "DPM++ 2M SDE Heun Karras"
}
