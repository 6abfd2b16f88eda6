/*
 * Forwards cache clearing to a CacheService that AutoServiceUtil looks up on first call; without
 * one, clearing does nothing.
 */
package com.sysalor.router.service.cache.wrap

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.cache.CacheService

/**
 * 缓存服务包装类
 */
object CacheServiceWrap {
    private val service: CacheService? by lazy {
        AutoServiceUtil.load(CacheService::class.java)
    }
    fun clearCache() {
        service?.clearCache()
    }
}
