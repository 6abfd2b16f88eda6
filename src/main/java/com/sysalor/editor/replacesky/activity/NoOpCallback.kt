/*
 * Shared singleton callback that does nothing when invoked.
 */
package com.sysalor.editor.replacesky.activity

internal object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
