/*
 * Handles a double-click on the layer at the given index. It logs the event and opens editing only
 * for text layers. A missing view or layer does nothing, and any thrown error is printed instead
 * of being passed on.
 */
package com.sysalor.editor.activity

import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R

internal class LayerDoubleClick(private val editorActivity: EditorActivity) : (Int) -> Unit {
    override fun invoke(index: Int) {
        try {
            val layer = editorActivity.editorView?.getLayer(index)
            if (layer != null) {
                // -19 is the text layer type
                if (layer.layerType == -19) {
                    editorActivity.analysis(R.string.anal_com_editor, R.string.anal_text_edit, R.string.anal_double_click_open)
                    layer.edit()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
