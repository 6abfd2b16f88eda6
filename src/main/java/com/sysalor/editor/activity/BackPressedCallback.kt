package com.sysalor.editor.activity

/**
 * A no-op callback; invoking it has no effect.
 */
object BackPressedCallback : () -> Unit {
    override fun invoke() {
        // Nothing to do.
    }
}
