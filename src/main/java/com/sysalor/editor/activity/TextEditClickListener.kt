/*
 * Handles the text editing screen's buttons by index. Index 0 copies the pending style choices
 * onto the layer's index bean, caches that bean by layer name and re-renders the text bitmap off
 * the main thread. Index 1 shows or hides the keyboard, indexes 2 to 4 switch the tool panel to
 * the clicked view, and index 5 clears the text. Any other index collapses the drag layout.
 */
package com.sysalor.editor.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.cache.LayerCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TextEditClickListener(private val activity: TextEditActivity,
                            private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(index){
            0->{
                activity.analysis(
                    R.string.anal_com_editor,
                    R.string.anal_text_input,
                    R.string.anal_complete,
                    R.string.anal_click
                )
                // copy the pending style indexes onto the layer's index bean
                activity.layerIndexBean?.fixStyleIndex = activity.pendingLayerIndexBean?.fixStyleIndex ?: -1
                // Each index falls back to -1 when there is no pending bean, so committing with no
                // pending selection sets all six indexes to -1.
                activity.layerIndexBean?.gradientDirection = activity.pendingLayerIndexBean?.gradientDirection ?: -1
                activity.layerIndexBean?.gradientIndex = activity.pendingLayerIndexBean?.gradientIndex ?: -1
                activity.layerIndexBean?.seamlessIndex = activity.pendingLayerIndexBean?.seamlessIndex ?: -1
                activity.layerIndexBean?.ninePatchIndex = activity.pendingLayerIndexBean?.ninePatchIndex ?: -1
                activity.layerIndexBean?.foutIndex = activity.pendingLayerIndexBean?.foutIndex ?: -1
                // The bean is stored in LayerCache.indexMap under the text layer's name and
                // replaces any earlier entry for that name.
                LayerCache.indexMap[activity.textLayer?.layerName] = activity.layerIndexBean
                activity.mEditorView?.let {
                    // Nothing is rendered if mEditorView is null. parseTxtBitmap runs on
                    // Dispatchers.IO inside lifecycleScope, so it is cancelled when the activity
                    // is destroyed.
                    activity.lifecycleScope.launch(Dispatchers.IO) {
                        activity.viewModel.parseTxtBitmap(it, activity.layerIndexBean, true)
                    }
                }
            }
            1->{
                // keyboardEnabled decides whether the click hides or shows the keyboard.
                if(activity.keyboardEnabled) {
                    activity.keyboardUtil.hideSoftKeyboard(activity)
                } else {
                    activity.keyboardUtil.showSoftKeyboard(activity.textEditText, activity)
                }
            }
            2->{
                // This needs a non-null view, since v!! throws otherwise. The clicked view's id
                // becomes the selected tool, and the panel and highlight are then refreshed from
                // it. Branches 2 to 4 do the same thing.
                activity.selectedToolId = v!!.id
                activity.updatePanelVisibility(activity.selectedToolId)
                activity.updateToolHighlight(activity.selectedToolId)
            }
            3->{
                activity.selectedToolId = v!!.id
                activity.updatePanelVisibility(activity.selectedToolId)
                activity.updateToolHighlight(activity.selectedToolId)
            }
            4->{
                activity.selectedToolId = v!!.id
                activity.updatePanelVisibility(activity.selectedToolId)
                activity.updateToolHighlight(activity.selectedToolId)
            }
            5->{
                // Clearing sets the field to an empty string instead of removing the view.
                activity.textEditText?.setText("")
            }
            else->activity.dragLayout?.setExpand(false)
        }
    }
}
