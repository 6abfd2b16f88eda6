/*
 * Applies a successful service result. It marks the selected item and splits videoUrl into MP3 and
 * MP4 files through the view model. Both files play only when the fragment is started. It then
 * resets the music selection to -1 with label p505, records the template id and restores edit
 * state.
 */
package com.sysalor.editor.fragment.dynamicface

import android.view.View
import androidx.lifecycle.Lifecycle
import com.sysalor.editor.R
import com.sysalor.editor.viewmodel.dynamicface.DynamicFaceViewModel

internal suspend fun DynamicFaceFragment.requestSuccess() {
    this.adapter?.selectMedia(this.selectedIndex, this.videoUrl)

    this.musicPath =
        this.dynamicViewModel.demuxer(this.videoUrl, DynamicFaceViewModel.Format.MP3)
    this.videoPath =
        this.dynamicViewModel.demuxer(this.videoUrl, DynamicFaceViewModel.Format.MP4)

    // Below STARTED the files are still demuxed, but nothing plays.
    if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
        this.playVideo(this.videoPath)
        this.playMusic(this.musicPath)
    }

    // -1 matches the branch in DynamicFaceFragmentInitTopView41 that stops music and replays
    // videoUrl.
    this.playPosition = -1
    this.binding?.tvSelectMusic?.text = this.getString(R.string.p505)
    this.binding?.ivDeleteMusic?.visibility = View.GONE
    this.adapter?.select(this.selectedIndex, this.binding?.rvDynamicFaceList)
    // If the adapter or its data is null, mediaPath becomes null.
    this.mediaPath = (this.adapter?.data?.get(this.selectedIndex))?.templateId

    this.restoreEditState()
}
