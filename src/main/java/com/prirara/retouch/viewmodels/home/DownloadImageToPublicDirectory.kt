/*
 * Copies the preview image of each selected draft into public storage on the caller's coroutine,
 * then runs the success callback on the main thread only when every copy returned a Uri.
 */
package com.prirara.retouch.viewmodels.home

import android.net.Uri
import com.sysalor.common.util.copyImageToPublicDirectory
import com.sysalor.material.bean.MaterialLoadSealed
import com.prirara.retouch.App
import com.prirara.retouch.bean.home.ProjectDraftBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomeProjectDraftViewModel.downloadImageToPublicDirectory(
    selectData: List<ProjectDraftBean>?,
    successFunction: () -> Unit,
) {
    var isSave = false
    try {
        if (selectData != null) {
            val imageDownUriList = mutableListOf<Uri?>()
            selectData.forEachIndexed { _, bean ->
                val copyImageToPublicDirectory = copyImageToPublicDirectory(
                    context = App.getApp(),
                    path = (bean.previewImage as MaterialLoadSealed.FileMaterial).filePath
                )
                if (copyImageToPublicDirectory != null) {
                    imageDownUriList.add(copyImageToPublicDirectory)
                }
            }
            // An empty list counts as saved (0 == 0).
            isSave = selectData.size == imageDownUriList.size
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    if (isSave) {
        withContext(Dispatchers.Main) {
            successFunction.invoke()
        }
    }
}
