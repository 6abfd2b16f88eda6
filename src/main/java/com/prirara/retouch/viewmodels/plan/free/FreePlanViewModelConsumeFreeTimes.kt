/*
 * Suspends while the view model's repository consumes free uses.
 */
package com.prirara.retouch.viewmodels.plan.free

suspend fun FreePlanViewModel.consumeFreeTimes() {
        repository.consumeFreeTimes()
    }
