/*
 * A single call, clearCache, that takes no arguments and returns nothing.
 */
package com.sysalor.router.service.cache

interface CacheService {

    fun clearCache()
}
