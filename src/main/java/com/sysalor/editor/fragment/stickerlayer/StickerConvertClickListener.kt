/*
 * Applies one sticker transform per tap, chosen by the kind fixed at construction. Kinds 0 to 3
 * first record themselves in the fragment's convertMode, while any other kind leaves convertMode
 * as it was and closes the panel.
 */
package com.sysalor.editor.fragment.stickerlayer

import android.view.View

import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.StickerLayer

class StickerConvertClickListener(
    private val fragment: StickerConvertFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                fragment.convertMode = 0
                fragment.binding?.clPerspective?.isSelected = true
                fragment.editorActivity.seekBar?.visibility = View.GONE
                // Editor and layer both switch to perspective, and the quadrilateral handles
                // replace the location box before the redraw.
                fragment.editorView.currFun = EditorView.Fun.PERSPECTIVE
                fragment.stickerLayer?.currFun = StickerLayer.Fun.STICKER_PERSPECTIVE
                fragment.stickerLayer?.isShowLocation = false
                fragment.stickerLayer?.isShowQuadrilateral = true
                fragment.editorView.refresh()
            }
            1 -> {
                fragment.convertMode = 1
                // A negative x scale mirrors horizontally; kind 2 negates y instead.
                fragment.stickerLayer?.flip(-1F, 1F)
            }
            2 -> {
                fragment.convertMode = 2
                fragment.stickerLayer?.flip(1F, -1F)
            }
            3 -> {
                fragment.convertMode = 3
                fragment.stickerLayer?.rotate(90F)
            }
            else -> {
                // Reset the layer to its default function before going back to the sticker home
                // screen.
                fragment.stickerLayer?.currFun = StickerLayer.Fun.DEFAULT
                fragment.editorActivity.hideColorPicker()
                fragment.editorActivity.seekBar?.visibility = View.GONE
                fragment.stickerFragment?.switchToHome()
            }
        }
    }
}
