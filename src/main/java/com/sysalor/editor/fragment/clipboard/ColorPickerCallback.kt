/*
 * Reacts to the color picker only when the finger lifts. It clears the editor's touching flag,
 * logs the flag, and applies the color according to the fragment's funMode. In mode 3 it renders a
 * solid bitmap and installs it as the background. In mode 5 it recolors each image layer directly.
 */
package com.sysalor.editor.fragment.clipboard

import android.view.MotionEvent
import com.sysalor.editor.view.editor.layer.CImageLayer
import com.sysalor.editor.view.editor.util.EditorUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.debug.LoggerHolder as Logs

internal class ColorPickerCallback(private val fragment: ClipboardFragment) : (Int, Int) -> Unit {
    override fun invoke(action: Int, color: Int) {
        if (action == MotionEvent.ACTION_UP) {
            fragment.editorView?.touching = false
            val logger = Logs.logger
            logger.tag("clipboard")
            logger.log("颜色选择器手势抬起 touching:" + fragment.editorView?.touching)
            when (fragment.funMode) {
                3 -> {
                    fragment.launch {
                        // The fill runs on Dispatchers.Default and uses a 500 by 500 canvas when
                        // the editor view is absent. The view updates then resume in the
                        // fragment's scope.
                        val bitmap = withContext(Dispatchers.Default) {
                            EditorUtil.fillBitmap(
                                color,
                                fragment.editorView?.canvasWidth ?: 500,
                                fragment.editorView?.canvasHeight ?: 500
                            )
                        }
                        fragment.updateBackground(bitmap, false)
                        // Zeroing the slider and clearing the adapter selection stops either from
                        // pointing at the previous background.
                        fragment.seekBarProgress = 0
                        fragment.binding?.seekBar?.progress = fragment.seekBarProgress.toFloat()
                        fragment.backgroundAdapter?.resetSelect()
                    }
                }
                5 -> {
                    fragment.editorView?.apply {
                        for (layer in layers) {
                            when (layer) {
                                is CImageLayer -> {//背景
                                    layer.bgColor = color
                                    fragment.bgColor = color
                                }
                            }
                        }
                        // Redraws once, after every layer has been updated.
                        this.refresh()
                    }
                }
            }
        }
    }
}
