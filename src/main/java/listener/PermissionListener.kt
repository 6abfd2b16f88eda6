package listener

import com.tbruyelle.rxpermissions2.Permission

/** Receives the outcome of one requested permission. */
interface PermissionListener {
    fun onResult(permission: Permission)
}
