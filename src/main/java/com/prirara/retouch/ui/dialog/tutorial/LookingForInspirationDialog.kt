/*
 * Shows a tutorial dialog that lists inspiration videos for the package type passed in its
 * arguments. The list is requested from RetouchApi, and two TutorialDialogHandler instances
 * receive the result: type 0 gets the list and type 1 gets the error. After a successful load, the
 * type 0 handler fills the adapter and calls deleteOldVideo. That method removes database rows and
 * downloaded files for stored videos of this package type that are no longer in the fresh list.
 * Analytics events are logged when the dialog opens and when it is destroyed.
 */
package com.prirara.retouch.ui.dialog.tutorial

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.FileUtil
import com.sysalor.editor.api.RetouchApi
import com.sysalor.router.bean.TutorialBean
import com.google.firebase.messaging.AppCallbacks
import com.prirara.retouch.R
import com.prirara.retouch.repositorys.AppDownloadResourceRepository
import com.prirara.retouch.repositorys.video.VideoDbRepository
import com.prirara.retouch.repositorys.video.deleteVideoBeanByName
import com.prirara.retouch.repositorys.video.getAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LookingForInspirationDialog : TutorialsDialog() {

    private var packageApiType = ""

    override fun initView(view: View?) {
        super.initView(view)

        context?.analysis(R.string.anal_look_for_inspiration_open)

        // This must be set before loadTutorialVideos runs, because the request uses it. A missing
        // argument leaves it empty, and deleteOldVideo then does nothing.
        packageApiType = arguments?.getString("package_api_type", "") ?: ""
        loadTutorialVideos()
    }

    fun loadTutorialVideos() {
        // The retry button in TutorialDialogClickListener calls this again. Each call adds its
        // subscription to compositeDisposable.
        val disposable = RetouchApi.getTutorialVideos(packageApiType)
            .compose(AppCallbacks(24))
            .subscribe(TutorialDialogHandler(this, 0), TutorialDialogHandler(this, 1))

        disposable?.let { compositeDisposable.add(it) }
    }

    override fun onDestroy() {
        context?.analysis(R.string.anal_look_for_inspiration_close)

        super.onDestroy()
    }

    /**
     * Removes locally stored videos of the current package type that are no longer in [newData].
     */
    fun deleteOldVideo(newData: List<TutorialBean>) {
        launch {
            // Without this guard, an empty type would make the contains filter below match every
            // stored video.
            if (packageApiType.isEmpty()) {
                return@launch
            }

            val list = withContext(Dispatchers.IO) {
                VideoDbRepository.instance.videoDao.getAll()
            }

            // This is a substring match. For example, the type "food" matches both "food_01" and
            // "seafood_02".
            val lookingVideoList = list.filter { it.videoName.contains(packageApiType) }

            // Keeps stored videos whose name appears nowhere in newData. For example, with stored
            // a and b and newData holding only b, just a is deleted.
            val dataAsync = async(Dispatchers.IO) {
                lookingVideoList.filter { videoData ->
                    newData.none {
                        videoData.videoName == it.videoName
                    }
                }
            }

            val data = dataAsync.await()

            // For each stale video, the database row is removed first, then the file at its
            // "video" resource path, both on the IO dispatcher.
            data.forEach {
                withContext(Dispatchers.IO) {
                    VideoDbRepository.instance.videoDao.deleteVideoBeanByName(it.videoName)
                    FileUtil.deleteFile(AppDownloadResourceRepository.instance.getResourcePath(it.videoName, "video"))
                }
            }
        }
    }
}
