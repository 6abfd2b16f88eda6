/*
 * Handles one click in the text-editing panel, and the listener's fixed mode chooses the action.
 * Modes 0 to 2 set alignment in three places at once: the selected icon, the input field's gravity
 * and the layer's textAlign (0 start, 1 center, 2 end). Any other mode commits the edit: it logs
 * an analytics event, copies the typed text and the chosen typeface onto the text layer, passes a
 * new layer to the editor's add listener and dismisses the panel.
 */
package com.sysalor.editor.fragment.textlayer

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.editor.view.editor.model.TypefaceData

class TextEditClickListener(
    private val fragment: TextEditFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                fragment.binding?.ivLeft?.isSelected = true
                fragment.binding?.ivCenter?.isSelected = false
                fragment.binding?.ivRight?.isSelected = false
                fragment.binding?.etText?.gravity = Gravity.START
                fragment.textLayer?.textAlign = 0
            }
            1 -> {
                fragment.binding?.ivLeft?.isSelected = false
                fragment.binding?.ivCenter?.isSelected = true
                fragment.binding?.ivRight?.isSelected = false
                fragment.binding?.etText?.gravity = Gravity.CENTER_HORIZONTAL
                fragment.textLayer?.textAlign = 1
            }
            2 -> {
                fragment.binding?.ivLeft?.isSelected = false
                fragment.binding?.ivCenter?.isSelected = false
                fragment.binding?.ivRight?.isSelected = true
                fragment.binding?.etText?.gravity = Gravity.END
                fragment.textLayer?.textAlign = 2
            }
            else -> {
                fragment.context?.let {
                    analysis(
                        it, intArrayOf(
                            R.string.anal_editor,
                            R.string.anal_text_input,
                            R.string.anal_complete,
                            R.string.anal_click
                        )
                    )
                }

                // An empty field falls back to the hint string resource, so the layer is not left
                // without text.
                if (!TextUtils.isEmpty(fragment.binding?.etText?.text.toString())) {
                    fragment.textLayer?.text = fragment.binding?.etText?.text.toString()
                } else {
                    fragment.textLayer?.text = fragment.getString(R.string.e_input_text_tip)
                }

                fragment.textLayer?.typeface = fragment.typeface

                // Besides the typeface object, the layer stores a TypefaceData built from the
                // fragment's current typeface, id, path and index.
                fragment.textLayer?.textTypefaceData =
                    TypefaceData(
                        fragment.typeface,
                        fragment.typefaceId,
                        fragment.typefacePath,
                        fragment.typefaceIndex,
                        false
                    )

                // Comparing with false skips a null isEditMode as well, so only an explicit false
                // adds the layer; editing an existing layer skips the add.
                if (fragment.isEditMode == false) {
                    fragment.textLayer?.let {
                        fragment.editorView?.onLayerAddListener?.invoke(it)
                    }
                }
                // The panel closes only after the layer has been updated.
                fragment.dismiss()
            }
        }
    }
}
