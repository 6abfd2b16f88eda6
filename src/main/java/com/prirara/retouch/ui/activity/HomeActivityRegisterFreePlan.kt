/*
 * Suspending entry point that only calls the activity's checkExistFreePlan.
 */
package com.prirara.retouch.ui.activity

internal suspend fun HomeActivity.registerFreePlanCheck() {
    checkExistFreePlan()
}
