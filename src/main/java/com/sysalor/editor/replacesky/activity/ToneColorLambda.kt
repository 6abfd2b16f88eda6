/*
 * Applies a tone color to the sky view and redraws it. Nothing happens without a view.
 */
package com.sysalor.editor.replacesky.activity

class ToneColorLambda(private val activity: ReplaceSkyActivity) : (Int) -> Unit {
    override fun invoke(value: Int) {
        activity.skyView?.toneColor = value
        activity.skyView?.refresh()
    }
}
