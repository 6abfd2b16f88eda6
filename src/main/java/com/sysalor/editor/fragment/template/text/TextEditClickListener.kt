/*
 * Handles the clicks of the text edit dialog, with one listener per action value. The alignment
 * actions keep three things in step: the three icons, the input field's gravity and the layer's
 * textAlign. Any other action writes the typed text and font to the layer, hands a new layer to
 * the editor and closes the dialog.
 */
package com.sysalor.editor.fragment.template.text

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.model.TypefaceData

/**
 * Actions 0, 1 and 2 align the text left, center and right; any other action confirms the input.
 */
class TextEditClickListener(private val fragment: TemplateTextEditFragment, private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Exactly one of the three alignment icons stays selected.
                fragment.binding?.run {
                    ivLeft.isSelected = true
                    ivCenter.isSelected = false
                    ivRight.isSelected = false
                }
                fragment.binding?.run {
                    etText.gravity = Gravity.START
                }
                // The textAlign value equals the action, so 0, 1 and 2 mean left, center and right
                // for the layer.
                fragment.textLayer?.textAlign = 0
            }
            1 -> {
                fragment.binding?.run {
                    ivLeft.isSelected = false
                    ivCenter.isSelected = true
                    ivRight.isSelected = false
                }
                fragment.binding?.run {
                    etText.gravity = Gravity.CENTER_HORIZONTAL
                }
                fragment.textLayer?.textAlign = 1
            }
            2 -> {
                fragment.binding?.run {
                    ivLeft.isSelected = false
                    ivCenter.isSelected = false
                    ivRight.isSelected = true
                }
                fragment.binding?.run {
                    etText.gravity = Gravity.END
                }
                fragment.textLayer?.textAlign = 2
            }
            else -> {
                fragment.apply {
                    // The completion event is recorded before the layer is changed.
                    context?.analysis(R.string.anal_editor, R.string.anal_text_input, R.string.anal_complete, R.string.anal_click)
                }
                // Empty input falls back to the tip string, so the layer never gets empty text.
                if (!TextUtils.isEmpty("${fragment.binding?.etText?.text}")) {
                    fragment.textLayer?.text = "${fragment.binding?.etText?.text}"
                } else {
                    fragment.textLayer?.text = fragment.getString(R.string.e_input_text_tip)
                }
                fragment.textLayer?.typeface = fragment.typeface
                // The font is stored on the layer twice: as the typeface object and as a
                // TypefaceData record holding the fragment's id, path and index.
                fragment.textLayer?.textTypefaceData = TypefaceData(fragment.typeface, fragment.typefaceId, fragment.typefacePath, fragment.typefaceIndex, false)
                // A new text layer is handed to the editor's add listener
                if (fragment.editMode == false) {
                    fragment.textLayer?.let { layer ->
                        fragment.editorView?.onLayerAddListener?.invoke(layer)
                    }
                }
                // Every confirm path closes the dialog, and only after the layer has been updated.
                fragment.dismiss()
            }
        }
    }
}
