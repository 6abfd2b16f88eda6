package com.sysalor.editor.fragment.remove

import android.graphics.Bitmap
import androidx.core.view.isVisible
import com.sysalor.editor.view.editor.EditorView
import com.sysalor.editor.view.editor.layer.AutoRemoveLayer

/**
 * Creates the [AutoRemoveLayer] for the decoded bitmap and initialises it.
 */
internal fun createAutoRemoveLayer(
    editorView: EditorView,
    decoded: Bitmap,
): AutoRemoveLayer = AutoRemoveLayer(editorView, decoded).init()

/**
 * Shows the seek bar and eraser for steps 1 and 3, hides them for steps 0 and 2.
 */
internal fun MelnoTroFragment2.onEditorStep(editorStep: Int) {
    // Step values outside 0 to 3 match no branch, so both views keep their previous visibility.
    when (editorStep) {
        1, 3 -> {
            // The seek bar and eraser always switch together for every step handled here.
            binding?.seekBar?.isVisible = true
            binding?.ivEraser?.isVisible = true
        }
        0, 2 -> {
            binding?.seekBar?.isVisible = false
            binding?.ivEraser?.isVisible = false
        }
    }
}
