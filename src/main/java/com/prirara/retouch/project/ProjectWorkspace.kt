package com.prirara.retouch.project

import android.net.Uri
import com.prirara.retouch.App
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ProjectWorkspace {
    @JvmStatic
    var workSpacePath: String = ""

    /**
     * Suspends; the workspace is created on the IO dispatcher and the copied picture's path, or
     * null, comes back.
     */
    suspend fun createWorkSpace(app: App, uri: Uri): String? = withContext(Dispatchers.IO) {
        copyPreviewImage(app, uri)
    }
}
