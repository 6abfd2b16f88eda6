package com.prirara.retouch.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/**
 * Opens this app's page in the system settings, so a permission refused for good can be granted
 * there; the return comes back to the activity under requestCode.
 */
fun openAppSettings(activity: Activity, requestCode: Int) {
    val intent = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", activity.packageName, null)
    )
    activity.startActivityForResult(intent, requestCode)
}
