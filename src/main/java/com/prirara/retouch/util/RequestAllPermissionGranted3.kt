/*
 * A callback that, when invoked, runs the wrapped granted function and nothing else.
 */
package com.prirara.retouch.util

internal class RequestAllPermissionGranted3(private val granted: () -> Unit) : () -> Unit {
    override fun invoke() {
        granted.invoke()
    }
}
