/*
 * A callback that takes no arguments and does nothing when invoked.
 */
package com.sysalor.editor.fragment.cutout

internal class BackPressedNoOp : () -> Unit {
    override fun invoke() {

    }
}
