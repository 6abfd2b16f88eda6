/*
 * Clears the activity's stored network-failure dialog, then finishes the activity.
 */
package com.sysalor.editor.replacesky.activity

internal class NoNetworkExitCallback(
    private val activity: ReplaceSkyActivity
) : () -> Unit {
    override fun invoke() {
        activity.netFailTipsDialog = null
        activity.finish()
    }
}
