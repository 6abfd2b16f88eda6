/*
 * Holds a launcher, a gallery request and a Uri callback so the launch can run later; each invoke
 * calls doLaunch with the same stored pair.
 */
package com.prirara.retouch.launcher

import androidx.activity.result.ActivityResultCallback
import android.net.Uri
import com.sysalor.router.bean.GalleryRequest

/**
 * 启动图库
 */
internal class LaunchGallery2(
    private val launcher: GalleryResultLauncher,
    private val input: GalleryRequest,
    private val callback: ActivityResultCallback<Uri>
) : () -> Unit {
    override fun invoke() = launcher.doLaunch(input, callback)
}
