package com.prirara.retouch.repositorys.plan.ai

// Shared repository, created on first access
private val lazyInstance: AiPlanServiceRepository by lazy { AiPlanServiceRepository() }

/**
 * The getter delegates, so every caller gets the same repository.
 */
val AiPlanServiceRepository.Companion.instance: AiPlanServiceRepository
    get() = lazyInstance
