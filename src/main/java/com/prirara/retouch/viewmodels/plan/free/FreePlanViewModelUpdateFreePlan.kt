/*
 * Refreshes the free plan in viewModelScope and returns the Job, which clearing the view model
 * cancels.
 */
package com.prirara.retouch.viewmodels.plan.free

import kotlinx.coroutines.launch

import androidx.lifecycle.viewModelScope

fun FreePlanViewModel.updateFreePlan() = viewModelScope.launch {
        repository.updateFreePlan()
    }
