/*
 * Reloads drafts from the loader and carries over each draft's selection from the current list,
 * matched by path; unmatched drafts come back unselected.
 */
package com.prirara.retouch.viewmodels.home

import com.prirara.retouch.bean.home.ProjectDraftBean
import com.prirara.retouch.repositorys.home.ProjectDraftLoader

suspend fun HomeProjectDraftViewModel.getProjectDraftLists(): List<ProjectDraftBean> {
    val projectDraftLists = ProjectDraftLoader.getProjectDraftLists()
    val result = projectDraftLists.map {
        it.select = drafts.find { bean ->
            it.path == bean.path
        }?.select ?: false
        it
    }
    return result.toList()
}
