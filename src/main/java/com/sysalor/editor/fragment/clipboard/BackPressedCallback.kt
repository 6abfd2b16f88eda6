/*
 * No-op function object: invoking it does nothing and returns Unit.
 */
package com.sysalor.editor.fragment.clipboard

internal object BackPressedCallback : () -> Unit {

    override fun invoke() = Unit
}
