/*
 * Acts on the tutorial result: 1001 runs initViews, 1000 and 1002 finish the activity, others are
 * ignored.
 */
package com.sysalor.editor.replacesky.activity

internal class TutorialResultCallback(
    private val activity: ReplaceSkyActivity
) :
    (Int) -> Unit {
    override fun invoke(result: Int) {
        when (result) {
            1000 -> activity.finish()
            1001 -> activity.initViews()
            1002 -> activity.finish()
        }
    }
}
