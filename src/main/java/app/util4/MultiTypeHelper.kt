package app.util4

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.sysalor.extend.ui.activity.ExtendImageActivity

/**
 * Helpers the app's screens share; openInExtendImage serves jump type 12 of the picker.
 */
class MultiTypeHelper {

    companion object {

        /**
         * Opens the image extension screen on the picked picture.
         */
        @JvmStatic
        fun openInExtendImage(activity: Activity, uri: Uri) {
            activity.startActivity(Intent(activity, ExtendImageActivity::class.java).setData(uri))
        }
    }
}
