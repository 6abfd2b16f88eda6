/*
 * On a layer switch, launched in the activity's lifecycle scope, changes the editor panel to match
 * the chosen layer's type, but only if the layer's name differs from enterFrom. enterFrom is
 * updated in every case, so selecting the same layer again leaves the panel and seek bar
 * untouched.
 */
package com.sysalor.editor.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class LayerSwitch(private val editorActivity: EditorActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        editorActivity.lifecycleScope.launch {
            editorActivity.editorView?.layers?.let { layers ->
                val newLayer = layers[index]
                if (newLayer.layerName != editorActivity.enterFrom) {
                    editorActivity.binding?.seekBar?.visibility = View.GONE
                    // switch the editor panel according to the selected layer type
                    when (newLayer.layerType) {
                        -19 -> editorActivity.switchToEditorText()
                        0 -> editorActivity.switchToEditorHome()
                        -3 -> {
                            editorActivity.switchToEditorHome()
                            editorActivity.addItemToEditor(true)
                        }
                        -2 -> editorActivity.switchToEditorSticker()
                        else -> {}
                    }
                }
                editorActivity.enterFrom = newLayer.layerName
            }
        }
    }
}
