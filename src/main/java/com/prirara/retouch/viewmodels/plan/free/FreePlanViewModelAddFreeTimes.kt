/*
 * Asks the view model's repository to add the given number of free uses.
 */
package com.prirara.retouch.viewmodels.plan.free

suspend fun FreePlanViewModel.addFreeTimes(count: Int) {
        repository.addFreeTimes(count)
    }
