/*
 * Maps integer results to activity actions: 1001 runs init, 1000 and 1002 finish, and any other
 * value is ignored.
 */
package com.sysalor.editor.activity

internal class OnCreateIntCallback(
    private val activity: QuickArtDoubleExposureActivity,
) : (Int) -> Unit {
    override fun invoke(int: Int) {
        when (int) {
            1000 -> activity.finish()
            1001 -> activity.init()
            1002 -> activity.finish()
        }
    }
}
