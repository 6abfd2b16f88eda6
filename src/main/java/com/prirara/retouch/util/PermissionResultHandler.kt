/*
 * Routes a permission result to one of three callbacks: granted; denied but still askable when a
 * rationale should be shown; otherwise denied with no rationale.
 */
package com.prirara.retouch.util

import com.tbruyelle.rxpermissions2.Permission
import listener.PermissionListener

class PermissionResultHandler(
    private val granted: () -> Unit,
    private val refused: () -> Unit,
    private val refusedForever: () -> Unit
) : PermissionListener {
    override fun onResult(permission: Permission) {
        if (permission.granted) {
            granted.invoke()
        } else if (permission.shouldShowRequestPermissionRationale) {
            refused.invoke()
        } else {
            refusedForever.invoke()
        }
    }
}
