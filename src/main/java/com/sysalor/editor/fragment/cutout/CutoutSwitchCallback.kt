/*
 * Passes the boolean it receives to the fragment's cutout method as the auto flag.
 */
package com.sysalor.editor.fragment.cutout

internal class CutoutSwitchCallback(private val fragment: CutoutFragment) : (Boolean) -> Unit {
    override fun invoke(isAuto: Boolean) {
        fragment.cutout(isAuto)
    }
}
