/*
 * Handles the dynamic face fragment's buttons. Mode 0 logs a save event and requests storage
 * permission, 1 opens the music picker, 2 goes back, 3 launches the gallery, and any other mode
 * deletes the chosen music. Save and gallery clicks are ignored on rapid repeats and while the
 * loading view is visible. The delete branch resets the music state itself: playPosition,
 * musicPath and the music label. It then resumes the video from videoUrl.
 */
package com.sysalor.editor.fragment.dynamicface

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.editor.bean.material.BaseMaterial
import com.sysalor.editor.dialog.MusicSelectDialog
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.service.permission.wrap.PermissionServiceWrap

// One listener serves several views of the fragment; mode picks which one.
class DynamicFaceClickListener(val fragment: DynamicFaceFragment, val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (!ClickUtil.isFastDoubleClick() && fragment.isLoadingVisible().not()) {
                    fragment.context?.let { context ->
                        context.analysis(
                            R.string.anal_dynamic_face,
                            R.string.anal_edit_photo,
                            R.string.anal_save,
                            R.string.anal_click
                        )
                    }
                    // Permission results go to DynamicFaceFragmentInitTopView31 and
                    // DynamicFaceFragmentInitTopView32; this branch saves nothing itself.
                    PermissionServiceWrap.requestPermission(
                        fragment.requireActivity(),
                        "storage",
                        DynamicFaceFragmentInitTopView31(fragment),
                        DynamicFaceFragmentInitTopView32
                    )
                }
            }
            1 -> {
                fragment.context?.let { context ->
                    context.analysis(
                        R.string.anal_dynamic_select_music,
                    )
                }

                // The dialog opens with the fragment's current playPosition, which the delete
                // branch sets to -1.
                val musicSelectDialog = MusicSelectDialog.newInstance(fragment.playPosition)
                // The dialog reports (selected, material, position); the handler takes the
                // material's pic, the position and its idName, or "", -1 and the p505 text when
                // the pick is cleared.
                val onMusicSelected = DynamicFaceFragmentInitTopView41(fragment)
                musicSelectDialog.messageListener = { selected, material, position ->
                    val bean = (material as? BaseMaterial)?.materialPackageBean?.materialBeans?.getOrNull(0)
                    if (selected) {
                        // A selected material without a first bean still reports its position,
                        // with an empty pic and idName.
                        onMusicSelected(bean?.pic ?: "", position, bean?.idName ?: "")
                    } else {
                        onMusicSelected("", -1, fragment.getString(R.string.p505))
                    }
                }

                // The open event is logged after the select-music event and before the dialog is
                // shown.
                fragment.context?.let { context ->
                    context.analysis(
                        R.string.anal_dynamic_music_open,
                    )
                }
                musicSelectDialog.show(fragment.parentFragmentManager, "musicSelectDialog")
            }
            // Back goes through the activity; when the fragment has no activity, nothing happens.
            2 -> fragment.activity?.onBackPressed()
            3 -> {
                if (!ClickUtil.isFastDoubleClick() && fragment.isLoadingVisible().not()) {
                    val req = GalleryRequest().apply {
                        // The fragment's clickPos travels with the gallery request.
                        clickPos = fragment.clickPos
                    }
                    // The picked image returns through DynamicFaceCallback mode 1, which passes
                    // the Uri to applySelectedResult.
                    fragment.mGalleryLauncher?.launch(req) { DynamicFaceCallback(fragment, 1).onActivityResult(it) }
                }
            }
            else -> {
                // Any mode not listed deletes the music. playPosition -1 marks that no music is
                // chosen, and it also lets an item tap in DynamicFaceCallback restart the video.
                fragment.context?.let { context ->
                    context.analysis(
                        R.string.anal_dynamic_delete_music,
                    )
                }
                fragment.playPosition = -1
                // The player is stopped, not released; a null player is skipped.
                fragment.mediaPlayer?.stop()
                fragment.musicPath = ""
                fragment.binding?.tvSelectMusic?.text = fragment.getString(R.string.p505)
                fragment.binding?.ivDeleteMusic?.visibility = View.GONE
                // With the music cleared, the video plays again from videoUrl.
                fragment.playVideo(fragment.videoUrl)
            }
        }
    }
}
