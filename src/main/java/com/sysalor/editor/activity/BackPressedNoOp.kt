/*
 * A shared no-argument callback whose invocation does nothing.
 */
package com.sysalor.editor.activity

internal object BackPressedNoOp : () -> Unit {
    override fun invoke() {
    }
}
