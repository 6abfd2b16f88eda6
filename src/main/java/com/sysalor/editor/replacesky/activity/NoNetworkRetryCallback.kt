/*
 * Reruns initSkyBitmap on the activity's source bitmap; with no bitmap, nothing happens.
 */
package com.sysalor.editor.replacesky.activity

internal class NoNetworkRetryCallback(
    private val activity: ReplaceSkyActivity
) : () -> Unit {
    override fun invoke() {
        activity.sourceBitmap?.let { bitmap -> activity.initSkyBitmap(bitmap) }
    }
}
