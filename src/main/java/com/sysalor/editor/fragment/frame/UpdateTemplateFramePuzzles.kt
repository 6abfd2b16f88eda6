/*
 * Rebuilds the frame layer's photo pieces and the background layer's mask from a template, then
 * selects the background layer in the editor. Existing puzzle layers are cleared first, so calling
 * this again replaces the pieces rather than adding to them.
 */
package com.sysalor.editor.fragment.frame

import android.graphics.Bitmap
import com.sysalor.editor.bean.template.TemplateBean
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.FrameLayer
import com.sysalor.editor.view.editor.layer.PuzzleLayer
import com.sysalor.editor.view.editor.util.FrameUtil

fun FrameFragment.updateTemplateFramePuzzles(
    templateBean: TemplateBean,
    path: String,
    backgroundOperationLayer: FrameLayer?,
    editorView: EditorView,
    bitmap: Bitmap
) {
    val frameLayer = getFrameLayer()
    frameLayer?.puzzleLayers?.clear()
    // 正常的形状模板
    for (photoPuzzleBean in templateBean.photoPuzzlePieces.photoPuzzle) {
        // A piece for which createPuzzle returns null is skipped, so the layer can end up with
        // fewer pieces than the template lists.
        FrameUtil.createPuzzle(
            requireContext(),
            path,
            photoPuzzleBean,
            bitmap
        )?.let { puzzle ->
            frameLayer?.addPuzzle(PuzzleLayer(editorView, puzzle).init())
        }
    }
    // 裁剪模板
    val mask = FrameUtil.createMask(
        requireContext(),
        path,
        templateBean.imagePuzzlePieces.imagePuzzle
    )
    // The mask is still built when no background layer was passed; in that case it goes unused.
    backgroundOperationLayer?.updateMask(mask)

    editorView.selectLayer(backgroundOperationLayer)
}
