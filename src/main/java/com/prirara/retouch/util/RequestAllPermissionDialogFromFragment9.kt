/*
 * A callback that shows a RequestPermissionDialog for the camera or storage permission, hosted by
 * the fragment's childFragmentManager so the dialog belongs to that fragment.
 */
package com.prirara.retouch.util

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.prirara.retouch.R
import com.prirara.retouch.bean.permission.PermissionBean
import com.prirara.retouch.ui.dialog.RequestPermissionDialog

internal class RequestAllPermissionDialogFromFragment9(
    private val permissionName: String,
    private val granted: () -> Unit,
    private val galleryAction: () -> Unit,
    private val fragment: Fragment
) : () -> Unit {
    override fun invoke() {
        // Unknown names yield null and return without showing a dialog.
        val permissionBean = when (permissionName) {
            "camera" -> PermissionBean(
                "camera",
                mutableListOf("android.permission.CAMERA"),
                R.drawable.ic_camera_permission,
                R.string.a099,
                R.string.allow
            )
            "storage" -> PermissionBean.storagePermission
            else -> null
        } ?: return
        val bundle = Bundle()
        val dialog = RequestPermissionDialog(granted, galleryAction)
        // The bean travels in the arguments under "permission_explain_bean", and permissionName
        // becomes the dialog's tag.
        bundle.putSerializable("permission_explain_bean", permissionBean)
        dialog.arguments = bundle
        dialog.show(fragment.childFragmentManager, permissionName)
    }
}
