/*
 * Passes runtime permission requests to an optionally loaded PermissionService. When none is
 * loaded, the call does nothing and neither granted nor refuse is ever invoked.
 */
package com.sysalor.router.service.permission.wrap

import androidx.fragment.app.FragmentActivity

import com.sysalor.router.service.AutoServiceUtil
import com.sysalor.router.service.permission.PermissionService

object PermissionServiceWrap {
    private val permissionService = AutoServiceUtil.load(PermissionService::class.java)

    fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        granted: () -> Unit,
        refuse: () -> Unit
    ) {
        permissionService?.requestPermission(activity, permission, granted, refuse)
    }
}
