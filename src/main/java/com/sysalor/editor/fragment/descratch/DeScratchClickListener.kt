/*
 * Handles clicks on the scratch-removal screen, picking the behaviour from an action id fixed at
 * construction. Id 0 exports the result, or leaves when there is none. Id 1 always goes back, and
 * id 2 goes back only when the fragment is idle. Id 3 opens DeScratchDialog when idle. Any other
 * id saves the source image path and starts the enhance screen on the result file, reading all
 * state from the fragment at click time.
 */
package com.sysalor.editor.fragment.descratch

import android.net.Uri
import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.common.util.SPUtil
import com.sysalor.editor.R
import com.sysalor.editor.dialog.DeScratchDialog
import com.sysalor.router.service.editor.wrap.EditorServiceWrap
import java.io.File

class DeScratchClickListener(
    private val fragment: DeScratchFragment,
    private val actionId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // isProcessing() is nullable, so comparing with != true treats null as idle. The
                // fast-double-click check drops repeated taps so export is not started twice.
                if (!ClickUtil.isFastDoubleClick() && fragment.isProcessing() != true) {
                    fragment.context?.analysis(R.string.anal_remove_scratch, R.string.anal_edit_photo_export_click)
                    // Nothing to export: leave without saving
                    if (fragment.resultPath.isEmpty() || fragment.resultBitmap == null) {
                        fragment.onBackPressed()
                    } else {
                        fragment.export()
                    }
                }
            }
            1 -> fragment.onBackPressed()
            2 -> {
                if (fragment.isProcessing() != true) {
                    fragment.onBackPressed()
                }
            }
            3 -> {
                if (fragment.isProcessing() != true) {
                    DeScratchDialog().show(fragment.childFragmentManager, "DeScratchDialog")
                }
            }
            else -> {
                fragment.activity?.analysis(R.string.anal_remove_scratch_enhance, R.string.anal_click)
                // When imageUri or its path is null, nothing is written to preferences, but the
                // enhance screen is still started.
                fragment.imageUri?.path?.let { path ->
                    SPUtil.setSP("oldImageUri", path)
                }
                fragment.activity?.let { activity ->
                    EditorServiceWrap.startEnhanceActivity(activity, Uri.fromFile(File(fragment.resultPath)), 101147)
                }
            }
        }
    }
}
