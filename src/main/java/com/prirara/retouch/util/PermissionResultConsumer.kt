/*
 * Adapts an RxJava consumer to a PermissionListener by casting each emitted item to Permission.
 * Any other item type throws ClassCastException.
 */
package com.prirara.retouch.util

import com.tbruyelle.rxpermissions2.Permission
import io.reactivex.functions.Consumer
import listener.PermissionListener

class PermissionResultConsumer(private val listener: PermissionListener) : Consumer<Any> {
    override fun accept(permission: Any) {
        listener.onResult(permission as Permission)
    }
}
