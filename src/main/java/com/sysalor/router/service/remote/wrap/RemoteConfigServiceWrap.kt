/*
 * Forwards remote configuration reads and refreshes to a RemoteConfigService, returning null or
 * the caller's default when none is loaded.
 */
package com.sysalor.router.service.remote.wrap

import com.sysalor.router.bean.DynamicFaceBean
import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.remote.RemoteConfigService

object RemoteConfigServiceWrap {
    /**
     * Loaded on first use, not at object initialization; Kotlin's default lazy is synchronized, so
     * concurrent first calls load it once.
     */
    private val remoteConfigService by lazy {
        AutoServiceUtil.load(RemoteConfigService::class.java)
    }

    suspend fun getDynamicConfig(): DynamicFaceBean? {
        return remoteConfigService?.getDynamicConfig()
    }

    fun updateEnergyRemoteConfig() {
        remoteConfigService?.updateEnergyRemoteConfig()
    }

    fun updateFirebaseRemoteConfig() {
        remoteConfigService?.updateFirebaseRemoteConfig()
    }

    suspend fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        remoteConfigService?.getBoolean(key, defaultValue) ?: defaultValue
}
