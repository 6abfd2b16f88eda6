/*
 * Opens GalleryActivity from another screen and returns the picked picture's Uri. The contract
 * turns a GalleryRequest into the Intent and maps the result back, and doLaunch hands request and
 * callback to the inherited launch.
 */
package com.prirara.retouch.launcher

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContract
import com.sysalor.router.bean.GalleryRequest
import com.sysalor.router.launcher.BaseActivityResultLauncher
import com.prirara.retouch.ui.activity.gallery.GalleryActivity

/**
 * Opens the picture picker for another screen; the result is the picked picture's Uri, or
 * Uri.EMPTY when the picker was left without one.
 */
class GalleryResultLauncher(caller: ActivityResultCaller) :
    BaseActivityResultLauncher<GalleryRequest, Uri>(caller, object : ActivityResultContract<GalleryRequest, Uri>() {

        override fun createIntent(context: Context, input: GalleryRequest): Intent {
            val intent = Intent(context, GalleryActivity::class.java)
            // extraData is optional; when null, the intent carries only the click position.
            input.extraData?.let { intent.putExtras(it) }
            intent.putExtra("intent_click_position", input.clickPos)
            return intent
        }

        /**
         * A result other than RESULT_OK, or one without data, becomes Uri.EMPTY, so callbacks get
         * a non-null Uri and should compare against Uri.EMPTY.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Uri =
            (if (resultCode == Activity.RESULT_OK) intent?.data else null) ?: Uri.EMPTY
    }) {

    // Public entry point that forwards to the inherited launch.
    fun doLaunch(input: GalleryRequest, callback: ActivityResultCallback<Uri>) {
        launch(input, callback)
    }
}
