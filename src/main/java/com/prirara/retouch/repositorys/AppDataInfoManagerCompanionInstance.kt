package com.prirara.retouch.repositorys

// Initializer for the lazily created shared AppDataInfoManager instance
internal object AppDataInfoManagerCompanionInstance : () -> AppDataInfoManager {
    /**
     * Each invocation constructs a new AppDataInfoManager instance.
     */
    override fun invoke(): AppDataInfoManager {
        return AppDataInfoManager()
    }
}
