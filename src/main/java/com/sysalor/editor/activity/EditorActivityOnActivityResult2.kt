/*
 * Callback that removes the watermark layer only when the result came from a reward ad, and
 * otherwise does nothing.
 */
package com.sysalor.editor.activity

class EditorActivityOnActivityResult2 internal constructor(private val editorActivity: EditorActivity) : (Boolean) -> Unit {
    override fun invoke(fromRewardAd: Boolean) {
        if (fromRewardAd) {
            editorActivity.removeWatermarkLayer()
        }
    }
}
