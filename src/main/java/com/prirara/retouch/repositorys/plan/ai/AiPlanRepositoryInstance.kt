/*
 * Factory object that builds a new AiPlanRepository on each invoke call.
 */
package com.prirara.retouch.repositorys.plan.ai

internal object AiPlanRepositoryInstance : () -> AiPlanRepository {

    override fun invoke() = AiPlanRepository()
}
