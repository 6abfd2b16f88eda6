/*
 * Loads the project drafts into the draft adapter and shows the related views, or shows the empty
 * view when there are no drafts.
 */
package com.prirara.retouch.ui.fragment.home

import android.view.View
import com.prirara.retouch.viewmodels.home.getProjectDraftLists

suspend fun HomeWorkFragment.loadData1() {
    var homeProjectDraftBeanList = homeViewModel.getProjectDraftLists()
    if (!homeProjectDraftBeanList.isNullOrEmpty()) {
        draftAdapter?.isUseEmpty = false
        draftAdapter?.removeEmptyView()
        binding?.extrasProvider?.visibility = View.VISIBLE
        binding?.viewModel?.visibility = View.VISIBLE

        // When selection mode is on, each draft is marked in place so it renders in select mode.
        if (imageStatusVisible) {
            homeProjectDraftBeanList = homeProjectDraftBeanList.map {
                it.apply {
                    isSelectMode = imageStatusVisible
                }
            }.toMutableList()
        }

        draftAdapter?.let {
            // An empty adapter takes the list directly; otherwise the new list is diffed against
            // the current data.
            if (it.data.isEmpty()) {
                it.setNewInstance(homeProjectDraftBeanList.toMutableList())
            } else {
                it.setDiffNewData(homeProjectDraftBeanList.toMutableList())
            }
        }
    } else {
        showEmptyView()
    }
}
