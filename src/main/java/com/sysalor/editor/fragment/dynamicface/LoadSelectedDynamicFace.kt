/*
 * Loads the selected list item into the preview by showing the loading overlay, splitting its
 * media into MP3 audio and MP4 video through the view model, and playing both. Resetting
 * playPosition to -1 sends saveVideo down the merge that uses videoUrl alone.
 */
package com.sysalor.editor.fragment.dynamicface

import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.bean.DynamicFaceInfoBean
import com.sysalor.editor.viewmodel.dynamicface.DynamicFaceViewModel

suspend fun DynamicFaceFragment.loadSelectedDynamicFace() {
    try {
        binding?.viewLoading?.clLoading?.visibility = View.VISIBLE
        val dynamicFaceUrl = adapter?.getSelectMedia(selectedIndex) ?: ""

        mediaPath = (adapter?.data?.get(selectedIndex) as DynamicFaceInfoBean?)?.templateId

        // With no media URL, the overlay is hidden and the earlier video and music paths are kept.
        if (dynamicFaceUrl.isEmpty()) {
            binding?.viewLoading?.clLoading?.visibility = View.GONE
            return
        }

        videoUrl = dynamicFaceUrl
        playPosition = -1
        binding?.tvSelectMusic?.text = getString(R.string.p505)
        binding?.ivDeleteMusic?.visibility = View.GONE

        adapter?.select(selectedIndex, binding?.rvDynamicFaceList)

        musicPath = dynamicViewModel.demuxer(dynamicFaceUrl, DynamicFaceViewModel.Format.MP3)
        videoPath = dynamicViewModel.demuxer(dynamicFaceUrl, DynamicFaceViewModel.Format.MP4)
        playVideo(videoPath)
        playMusic(musicPath)
        binding?.viewLoading?.clLoading?.visibility = View.GONE
    } catch (e: Throwable) {
        e.printStackTrace()
        binding?.viewLoading?.clLoading?.visibility = View.GONE
    }
}
