/*
 * Forwards both gallery launches to a CollageService loaded through AutoServiceUtil; each call
 * silently does nothing when no service is found.
 */
package com.sysalor.router.service.collage.wrap

import android.content.Context
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.collage.CollageService

/**
 * 拼图服务包装类
 *
 */
object CollageServiceWrap {
    /**
     * Looked up once, on first access to the object, and may be null.
     */
    private val collageService = AutoServiceUtil.load(CollageService::class.java)
    fun startGalleryToSplice(context: Context) {
        collageService?.startGalleryToSplice(context)
    }

    fun startGalleryToSubtitle(context: Context) {
        collageService?.startGalleryToSubtitle(context)
    }
}
