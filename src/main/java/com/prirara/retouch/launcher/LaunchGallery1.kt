package com.prirara.retouch.launcher

import androidx.activity.result.a_2
import com.sysalor.router.bean.GalleryRequest

/**
 * 启动图库
 */
internal class LaunchGallery1(
    private val launcher: GalleryReqUriLauncher,
    private val input: GalleryRequest,
    private val callback: a_2
) : () -> Unit {
    /**
     * Holds the arguments so that doLaunch runs only when this is invoked.
     */
    override fun invoke() = launcher.doLaunch(input, callback)
}
