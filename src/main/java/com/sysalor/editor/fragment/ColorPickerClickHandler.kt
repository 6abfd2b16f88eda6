/*
 * Routes clicks on a ColorPickerFragment by mode: mode 0 toggles its panel, while any other value
 * collapses the panel and points the editor view at the colour function.
 */
package com.sysalor.editor.fragment

import android.view.View

import com.sysalor.editor.view.editor.EditorView

class ColorPickerClickHandler(fragment: ColorPickerFragment, mode: Int) : View.OnClickListener {
    private val fragment: ColorPickerFragment
    private val mode: Int
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                // The new state is the inverse of fragment.expand, and that same value goes to
                // both the root layout and the panel listener.
                val expand = !fragment.expand
                fragment.binding?.dclRoot?.setExpand(expand)
                fragment.onPanelClickListener?.invoke(expand)
            }
            else -> {
                fragment.binding?.dclRoot?.setExpand(false)
                fragment.editorView?.currFun = EditorView.Fun.COLOR
                // Centres the touch point on the editor view before the refresh; for example, a
                // 1080x1920 view gives (540, 960).
                fragment.editorView?.touchX =
                    fragment.editorView?.width?.toFloat()?.div(2f) ?: 0f
                fragment.editorView?.touchY =
                    fragment.editorView?.height?.toFloat()?.div(2f) ?: 0f
                fragment.editorView?.refresh()
            }
        }
    }

    init {
        this.fragment = fragment
        this.mode = mode
    }
}
