/*
 * Suspending read of the repository's free plan, which may be null.
 */
package com.prirara.retouch.viewmodels.plan.free

import com.prirara.retouch.db.bean.FreePlanInfoBean

suspend fun FreePlanViewModel.getFreePlan(): FreePlanInfoBean? = repository.getFreePlan()
