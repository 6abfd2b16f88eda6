/*
 * Handles the enhance fragment's buttons. Mode 0 exports, modes 1 and 2 switch the compare view
 * between before and after, mode 3 goes back, and any other mode opens EnhanceDialog. Both export
 * and the dialog are blocked while the processing layout is visible. Export runs only when
 * resultPath is non-empty and resultBitmap exists; otherwise a tips dialog is shown.
 */
package com.sysalor.editor.fragment.enhance

import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.sysalor.common.analytics.AnalyticsMap
import com.sysalor.common.analytics.analysis
import com.sysalor.common.extensions.resToString
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.editor.dialog.EnhanceDialog
import kotlinx.coroutines.launch

// One listener serves several views of the fragment; mode picks which one.
class EnhanceClickListener(
    private val fragment: EnhanceFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                if (!ClickUtil.isFastDoubleClick()) {
                    if (fragment.binding?.layoutProcessing?.root?.isVisible == true) return

                    fragment.context?.let { context ->
                        context.analysis(
                            AnalyticsMap.from(fragment.clickPos),
                            R.string.anal_edit_picture.resToString(),
                            R.string.anal_export_click.resToString()
                        )
                    }

                    // Either an empty path or a null bitmap is enough to show the tips dialog
                    // instead of exporting.
                    if (fragment.resultPath.isEmpty() || fragment.resultBitmap == null) {
                        fragment.showTipsDialog()
                    } else {
                        // export runs as a coroutine in the fragment's lifecycleScope.
                        fragment.lifecycleScope.launch {
                            fragment.export()
                        }
                    }
                }
            }
            1 -> {
                // The clicked tab becomes selected and the after tab is cleared, so only one tab
                // shows as selected.
                fragment.binding?.vCompare?.show(true)
                v?.isSelected = true
                fragment.binding?.tvAfter?.isSelected = false
            }
            2 -> {
                // Mirrors mode 1: the after tab is selected and the before tab is cleared.
                fragment.binding?.vCompare?.show(false)
                v?.isSelected = true
                fragment.binding?.tvBefore?.isSelected = false
            }
            3 -> fragment.onBackPressed()
            else -> {
                // Unlike mode 0, there is no double-click guard here, only the processing check.
                if (fragment.binding?.layoutProcessing?.root?.isVisible == true) return
                EnhanceDialog()
                    .show(fragment.childFragmentManager, "EnhanceDialog")
            }
        }
    }
}
