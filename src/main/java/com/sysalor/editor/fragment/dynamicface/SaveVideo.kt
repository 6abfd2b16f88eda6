/*
 * Exports the current result. It merges media through the view model, saves the output to public
 * storage on the IO dispatcher, passes the Uri to the export service, then shows a toast, logs
 * analytics and finishes the activity.
 */
package com.sysalor.editor.fragment.dynamicface

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ToastUtil
import com.sysalor.editor.R
import com.sysalor.editor.extension.resToString
import com.sysalor.router.service.export.wrap.ExportServiceWrap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun DynamicFaceFragment.saveVideo() {
    try {
        binding?.viewLoading?.clLoading?.visibility = View.VISIBLE

        // When playPosition is -1, videoUrl is merged with an empty music path; otherwise the
        // demuxed video and audio are merged, and that output goes to music with musicPath.
        val mergePath = if (playPosition == -1) {
            dynamicViewModel.mergeVideo(videoUrl, "")
        } else {
            context?.analysis(R.string.anal_dynamic_music_download_click)
            context?.analysis(R.string.anal_dynamic_music_download_success)
            dynamicViewModel.music(dynamicViewModel.mergeVideo(videoPath, musicPath), musicPath)
        }

        val uri = withContext(Dispatchers.IO) {
            saveImageUri(mergePath)
        }

        // A null Uri hides the overlay and returns early, with no toast, analytics or finish.
        if (null != uri) {
            ExportServiceWrap.exportDynamicVideo(requireActivity(),101150,uri, lastPath, true)
        } else {
            binding?.viewLoading?.clLoading?.visibility = View.GONE
            return
        }

        binding?.viewLoading?.clLoading?.visibility = View.GONE
        ToastUtil.shortTop(R.string.a189)
        context?.analysis(R.string.anal_dynamic_download.resToString(), mediaPath.toString())
        context?.analysis(R.string.anal_dynamic_download_success)
        activity?.finish()
    } catch (e: Throwable) {
        e.printStackTrace()
        binding?.viewLoading?.clLoading?.visibility = View.GONE
    }
}
