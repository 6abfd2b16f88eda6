/*
 * Opens tutorial dialogs through a FragmentManager and passes their setup in the fragment's
 * arguments Bundle. One overload copies each TutorialBean into a fresh list and shows
 * TutorialsDialog with auto play on. The other passes a package type string to
 * LookingForInspirationDialog with auto play off.
 */
package app.tutorial.impl

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.sysalor.router.bean.TutorialBean
import com.sysalor.router.service.tutorial.TutorialService
import com.prirara.retouch.ui.dialog.tutorial.LookingForInspirationDialog
import com.prirara.retouch.ui.dialog.tutorial.TutorialsDialog

class TutorialServiceImpl : TutorialService {
    override fun showTutorial(
        fragmentManager: FragmentManager,
        tutorials: ArrayList<TutorialBean>
    ) {
        // The list is filled with new TutorialBean instances, so the dialog's list shares no bean
        // objects with the caller's list.
        var tutorialList = arrayListOf<TutorialBean>()
        tutorials.forEach {
            tutorialList.add(
                TutorialBean(
                    videoTitle = it.videoTitle,
                    videoDesc = it.videoDesc,
                    videoName = it.videoName,
                    videoUrl = it.videoUrl,
                    videoLocalPath = it.videoLocalPath,
                    isDownloading = it.isDownloading,
                    isClick = it.isClick
                )
            )
        }
        TutorialsDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList( "tutorial_list", tutorialList )
                putBoolean( "auto_play_video", true)
            }
        }.show(fragmentManager)
    }

    /**
     * This overload has the same name as the one above; a String argument selects it.
     */
    override fun showTutorial(fragmentManager: FragmentManager, packageTypeApi: String) {
        LookingForInspirationDialog().apply {
            arguments = Bundle().apply {
                putString( "package_api_type", packageTypeApi)
                putBoolean( "auto_play_video", false)
            }
        }.show(fragmentManager)
    }
}
