package com.prirara.retouch.ui.activity

/**
 * Only wraps checkExistFreePlan in this suspend flow.
 */
private suspend fun HomeActivity.registerFreePlanCheck() {
    checkExistFreePlan()
}
