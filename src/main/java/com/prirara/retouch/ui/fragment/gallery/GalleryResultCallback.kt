package com.prirara.retouch.ui.fragment.gallery

import androidx.activity.result.ActivityResultCallback

/**
 * Result sink of the drafts tab's launchers (mode 2: VIP promotion and invite); the tab reloads
 * its drafts and plan on resume, so the result itself is not read.
 */
class GalleryResultCallback(val mode: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
    }
}
