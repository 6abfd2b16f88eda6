/*
 * Two calls, each needing only a Context to start from.
 */
package com.sysalor.router.service.collage

import android.content.Context

interface CollageService {

    fun startGalleryToSplice(context: Context)

    fun startGalleryToSubtitle(context: Context)
}
