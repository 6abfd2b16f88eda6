/*
 * Function object that takes a draft out of select mode and clears its selection.
 */
package com.prirara.retouch.adapter.home

import com.prirara.retouch.bean.home.ProjectDraftBean

internal object ResetSelectAction : (ProjectDraftBean) -> Unit {
    override fun invoke(it: ProjectDraftBean) {
        it.isSelectMode = false
        it.select = false
    }
}
