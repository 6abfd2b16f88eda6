/*
 * A callback that shows an AppSettingsDialog with a camera- or storage-specific description taken
 * from the fragment's resources, hosted by its childFragmentManager. Confirming calls
 * openAppSettings with 2000.
 */
package com.prirara.retouch.util

import android.view.View
import androidx.fragment.app.Fragment
import com.prirara.retouch.R
import com.prirara.retouch.ui.dialog.AppSettingsDialog

internal class RequestAllPermissionSettingsFromFragment10(
    private val permissionName: String,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        // Other names still show the dialog, but with an empty description.
        val descText = when (permissionName) {
            "camera" -> fragment.getString(R.string.a109)
            "storage" -> fragment.getString(R.string.a138)
            else -> ""
        }
        val permissionSettingsDialog = AppSettingsDialog.newInstance(descText).apply {
            // Uses the activity the dialog is attached to at click time.
            confirmListener = View.OnClickListener {
                this@apply.activity?.let { openAppSettings(it, 2000) }
            }
        }
        // Shown with an empty tag, as a child of the fragment.
        permissionSettingsDialog.show(fragment.childFragmentManager, "")
    }
}
