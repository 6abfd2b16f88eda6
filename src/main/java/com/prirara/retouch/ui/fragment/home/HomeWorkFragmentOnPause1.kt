/*
 * Stores the free plan's available count as the app-wide start count.
 */
package com.prirara.retouch.ui.fragment.home

import com.prirara.retouch.App

suspend fun HomeWorkFragment.onPause1() {
    freePlanViewModel.getFreePlan()?.let {
        App.instance.startCount = it.availableCount()
    }
}
