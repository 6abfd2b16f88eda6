/*
 * Returns the stored notify flag; true when no free plan record exists.
 */
package com.prirara.retouch.viewmodels.plan.free

suspend fun FreePlanViewModel.excitationHasNotifyUsers(): Boolean {
        return repository.getFreePlan()?.excitationHasNotifyUsers ?: true
    }
