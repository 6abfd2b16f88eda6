/*
 * Uploads the fragment's bitmap through the energy service's dynamicFace call, with analytics
 * labels and a 90000 timeout. A failed or empty result restores playback, shows the tips dialog
 * and resets the edit state. A usable result likes the selected material, stores the content path
 * as videoUrl and calls requestSuccess. After either outcome, any ExitDialog is dismissed.
 */
package com.sysalor.editor.fragment.dynamicface

import com.sysalor.aiservice.AIServiceLib
import com.sysalor.aiservice.api.ErrorCode
import com.sysalor.aiservice.bean.AiServiceOptions
import com.sysalor.common.ui.dialog.ExitDialog
import com.sysalor.editor.bean.DynamicFaceInfoBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DynamicFaceFragment.requestDynamicFace() {
    // With no bitmap there is nothing to upload, so the edit state is restored and the early
    // return skips the ExitDialog dismissal at the end.
    if (bitmap == null) {
        restoreEditState()
        return
    }
    // isFaceDrivenEnhanceEnabled() runs on the IO dispatcher, and its result becomes the isEnhance flag for the
    // request.
    val isEnhance = withContext(Dispatchers.IO) {
        isFaceDrivenEnhanceEnabled()
    }

    val lastPath = lastPath
    val bitmap = bitmap!!

    val dynamicFace = AIServiceLib.energyService.dynamicFace(
        bitmap,
        lastPath,
        isEnhance,
        options = AiServiceOptions(
            false,
            startServiceAnal = "照片变活_成功率_图片上传",
            uploadSuccessAnal = "照片变活_成功率_图片上传成功",
            successGetResultAnal = "照片变活_成功率_服务器完成",
            endServiceAnal = "照片变活_成功率_成功",
            timeoutAnal = "照片变活_成功率_超时退出",
            jobTimePrefixAnal = "照片变活",
            jobFailAnal = "照片变活_成功率_失败",
            timeout = 90000L,
        )
    )
    // A SUCCESS code with an empty contentPath still counts as failure, because there would be no
    // result to play.
    if (dynamicFace.errorCode != ErrorCode.SUCCESS || dynamicFace.contentPath.isEmpty()) {
        playVideo(videoPath)
        playMusic(musicPath)
        showTipsDialog()
        restoreEditState()
    } else {
        val currIndex = selectedIndex
        adapter?.data?.let {
            // Guards against selectedIndex being past the end of the adapter list, and a null
            // entry at that index is skipped.
            if (it.size > currIndex) {
                val material = it[currIndex] as DynamicFaceInfoBean?
                material?.also {
                    dynamicViewModel.likeMaterial(it.fileId)
                }
            }
        }
        videoUrl = dynamicFace.contentPath
        requestSuccess()
    }
    (parentFragmentManager.findFragmentByTag("ExitDialog") as? ExitDialog)?.dismissAllowingStateLoss()
}
