/*
 * Suspends while the view model's repository updates the stored notify status.
 */
package com.prirara.retouch.viewmodels.plan.free

suspend fun FreePlanViewModel.updateNotifyStatus() {
        repository.updateNotifyStatus()
    }
