/*
 * Builds share Uris for the selected drafts' preview files, returning an empty list for null or
 * empty input.
 */
package com.prirara.retouch.viewmodels.home

import android.net.Uri
import com.sysalor.common.util.getImageUriByPath
import com.sysalor.material.bean.MaterialLoadSealed
import com.prirara.retouch.App
import com.prirara.retouch.bean.home.ProjectDraftBean

suspend fun HomeProjectDraftViewModel.getShareImageUris(selectData: List<ProjectDraftBean>?): ArrayList<Uri> {
    return if (!selectData.isNullOrEmpty()) {
        val list = selectData.map {
            getImageUriByPath(
                context = App.getApp(),
                path = ((it.previewImage as? MaterialLoadSealed.FileMaterial)?.filePath
                    ?: "")
            )
        }
        // Drafts whose path yields no Uri are dropped, so the list can be shorter than the
        // selection.
        return list.filterNotNull().toCollection(ArrayList())
    } else {
        arrayListOf()
    }
}
