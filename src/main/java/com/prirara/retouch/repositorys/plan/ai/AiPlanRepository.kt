package com.prirara.retouch.repositorys.plan.ai

import app.data.AiPlanStore
import com.prirara.retouch.App
import com.prirara.retouch.db.AppDatabase

/**
 * The AI credit plan kept in ai_plan_info; reading, counting and renewing it are the extension
 * functions beside this class.
 */
class AiPlanRepository {

    companion object {
        /**
         * Built on first access, so the database is opened only then.
         */
        val instance: AiPlanRepository by lazy(AiPlanRepositoryInstance)
    }

    /**
     * The DAO is fetched once, at construction.
     */
    val planDao: AiPlanStore = AppDatabase.getDatabase(App.getApp()).remoteDao()
}
