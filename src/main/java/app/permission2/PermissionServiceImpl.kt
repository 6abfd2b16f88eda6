/*
 * Runs the granted callback at once when the activity already holds the permission, else asks
 * PermissionUtil for the permissions it maps to, routing results through a
 * PermissionResultHandler.
 */
package app.permission2

import androidx.fragment.app.FragmentActivity

import callbacks.ClickCallback

import com.prirara.retouch.util.PermissionResultHandler
import com.sysalor.router.service.permission.PermissionService
import com.prirara.retouch.util.PermissionUtil

class PermissionServiceImpl : PermissionService {
    override fun requestPermission(
        activity: FragmentActivity,
        permission: String,
        granted: ClickCallback,
        refuse: ClickCallback
    ) {
        if (with(PermissionUtil) { activity.isPermissionGranted(permission) }) {
            granted.invoke()
        } else {
            // refuse fills both of the handler's last two slots.
            PermissionUtil.requestPermissions(
                activity,
                PermissionResultHandler(granted, refuse, refuse),
                *PermissionUtil.getPermissions(permission)
            )
        }
    }
}
