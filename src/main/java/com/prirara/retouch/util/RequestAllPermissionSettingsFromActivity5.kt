/*
 * A callback that shows an AppSettingsDialog with a camera- or storage-specific description taken
 * from the activity. Confirming calls openAppSettings with 2000.
 */
package com.prirara.retouch.util

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.AppSettingsDialog

internal class RequestAllPermissionSettingsFromActivity5(
    private val permissionName: String,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        // Other names still show the dialog, but with an empty description.
        val descText = when (permissionName) {
            "camera" -> activity.getString(R.string.a109)
            "storage" -> activity.getString(R.string.a138)
            else -> ""
        }
        val permissionSettingsDialog = AppSettingsDialog.newInstance(descText).apply {
            // Uses the activity the dialog is attached to at click time.
            confirmListener = View.OnClickListener {
                this@apply.activity?.let { openAppSettings(it, 2000) }
            }
        }
        // Shown with an empty tag through the activity's supportFragmentManager.
        permissionSettingsDialog.show(activity.supportFragmentManager, "")
    }
}
