/*
 * Serializable record naming a set of permission strings, with icon id, Int title and description,
 * and cancel flag.
 */
package com.prirara.retouch.bean.permission

import java.io.Serializable

data class PermissionBean(
    var permissionName: String,
    var permissions: MutableList<String>,
    var iconResId: Int,
    var title: Int,
    var desc: Int,
    var canCancel: Boolean = false
) : Serializable {
    companion object

}
