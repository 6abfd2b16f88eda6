/*
 * A singleton callback whose invoke does nothing.
 */
package com.prirara.retouch.util

internal object RequestPermissionNoOp1 : () -> Unit {
    override fun invoke() {
    }
}
