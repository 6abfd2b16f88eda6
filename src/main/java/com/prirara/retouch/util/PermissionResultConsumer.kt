package com.prirara.retouch.util

import app.permission.Permission
import io.reactivex.functions.Consumer
import listener.PermissionListener

class PermissionResultConsumer(private val listener: PermissionListener) : Consumer<Any> {
    override fun accept(permission: Any) {
        listener.onResult(permission as Permission)
    }
}
