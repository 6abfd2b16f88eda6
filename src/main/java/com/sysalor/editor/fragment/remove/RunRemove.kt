/*
 * Runs the AI removal on the auto-remove layer. It stops the flashing, shows the loading view and
 * removes the area marked by a binarized copy of the traced mask through viewModel.remove. On
 * success it clears the trace, swaps in the result and records a step. A missing mask or a null
 * result hides the loader and refreshes the editor instead.
 */
package com.sysalor.editor.fragment.remove

import android.view.View
import com.sysalor.common.util.BitmapUtil

suspend fun MelnoTroFragment2.runRemove() {
    autoRemoveLayer?.stopFlash()
    binding?.clRemoveLoading?.visibility = View.VISIBLE

    val mask = BitmapUtil.copy(autoRemoveLayer?.maskTraceBitmap) ?: let {
        binding?.clRemoveLoading?.visibility = View.GONE
        editorView?.refresh()
        return
    }
    val bitmap = autoRemoveLayer?.bitmap ?: return

    val maskBlackWhiteBitmap = BitmapUtil.binaryBitmap(mask)
    val result = viewModel.remove(bitmap, maskBlackWhiteBitmap)

    if (result == null) {
        binding?.clRemoveLoading?.visibility = View.GONE
        // Only the null-result path resets the function mode, to 41.
        autoRemoveLayer?.setFuncMode(41)
        editorView?.refresh()
        return
    }
    autoRemoveLayer?.clearTrace()
    autoRemoveLayer?.updateBitmap(result)
    binding?.clRemoveLoading?.visibility = View.GONE
    addStepItem()
}
