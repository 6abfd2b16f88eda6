/*
 * Callback that saves in both branches, and when the result came from a reward ad it removes the
 * watermark layer before saving.
 */
package com.sysalor.editor.activity

class EditorActivityOnActivityResult3 internal constructor(private val editorActivity: EditorActivity) : (Boolean) -> Unit {
    override fun invoke(fromRewardAd: Boolean) {
        if (fromRewardAd) {
            editorActivity.removeWatermarkLayer()
            editorActivity.save()
        } else {
            editorActivity.save()
        }
    }
}
