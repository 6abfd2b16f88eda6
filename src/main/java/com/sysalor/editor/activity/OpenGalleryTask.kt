/*
 * Opens the gallery through the activity's launcher, if one is set, and applies the returned uri
 * in a new coroutine on the activity's lifecycle scope.
 */
package com.sysalor.editor.activity

import android.net.Uri
import androidx.lifecycle.lifecycleScope
import com.sysalor.router.bean.GalleryRequest
import kotlinx.coroutines.launch

internal class OpenGalleryTask(
    private val activity: QuickArtDoubleExposureActivity,
) {
    suspend fun run() {
        activity.galleryLauncher?.launch(
            GalleryRequest(clickPos = 10176)
        ) { uri: Uri? ->
            activity.lifecycleScope.launch {
                ApplySelectedImageTask(uri, activity).run()
            }
        }
    }
}
