/*
 * Consumes free uses through freePlanViewModel and only forwards the call.
 */
package com.prirara.retouch.ui.activity

internal suspend fun HomeActivity.consumeFreeTimesForExternalJump() {
    freePlanViewModel.consumeFreeTimes()
}
