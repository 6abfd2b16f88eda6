/*
 * Callback for a music choice given as path, position and label: it always updates the label and
 * delete icon, and only a new path restarts playback.
 */
package com.sysalor.editor.fragment.dynamicface

import android.view.View
import com.sysalor.editor.R

class DynamicFaceFragmentInitTopView41(private val fragment: DynamicFaceFragment) : (String, Int, String) -> Unit {

    override fun invoke(receivePath: String, i: Int, message: String) {
        fragment.binding?.tvSelectMusic?.text = message

        fragment.binding?.ivDeleteMusic?.visibility =
            if (fragment.binding?.tvSelectMusic?.text == fragment.getString(R.string.p505))
                View.GONE
            else View.VISIBLE

        // Same path as before: only the label changes and current playback keeps running.
        if (receivePath == fragment.musicPath) {
            return
        }

        fragment.musicPath = receivePath
        fragment.playPosition = i

        // An empty videoPath, such as before requestSuccess has demuxed one, skips the video
        // restart.
        if (fragment.videoPath.isNotEmpty()) {
            fragment.playVideo(fragment.videoPath)
        }

        if (fragment.musicPath.isNotEmpty() && fragment.playPosition != -1) {
            fragment.playMusic(fragment.musicPath)
        } else if (fragment.playPosition == -1) {
            fragment.mediaPlayer?.stop()
            fragment.playVideo(fragment.videoUrl)
        }
    }

}
