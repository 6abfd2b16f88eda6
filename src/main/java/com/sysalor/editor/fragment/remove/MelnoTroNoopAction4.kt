/*
 * Singleton () -> Unit callback whose invoke body is empty.
 */
package com.sysalor.editor.fragment.remove

object MelnoTroNoopAction4 : () -> Unit {
    override fun invoke() { }
}
