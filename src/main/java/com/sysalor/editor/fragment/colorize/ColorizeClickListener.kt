/*
 * Routes clicks on the colorize screen's controls to the ColorizeFragment, choosing the behaviour
 * by the action code given at construction rather than by the view's id. The same listener class
 * is created once per control, each with its own code. Export (0) and the colorize dialog (3) are
 * blocked while the fragment reports loading, and export is also blocked on a fast double click.
 * Codes 4 and anything above act as a before/after pair that toggles the compare view and its two
 * selected labels.
 */
package com.sysalor.editor.fragment.colorize

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.util.ClickUtil
import com.sysalor.editor.R
import com.sysalor.editor.dialog.ColorizeDialog

/**
 * Click handler for the colorize screen; [action] selects which control was clicked.
 */
class ColorizeClickListener(private val fragment: ColorizeFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Skips the click when ClickUtil.isFastDoubleClick() reports true, so one tap
                // cannot trigger export twice.
                if (ClickUtil.isFastDoubleClick()) {
                    return
                }
                if (fragment.isLoading()) {
                    return
                }
                fragment.context?.analysis(R.string.anal_colorize, R.string.anal_edit_photo_export_click)
                // Export runs only when there is a result path and bitmap. Otherwise
                // the retry dialog is shown.
                if (fragment.resultPath.isEmpty() || fragment.resultBitmap == null) {
                    fragment.showTipsDialog()
                } else {
                    fragment.export()
                }
            }
            // Code 1 goes back even while loading; code 2 is the same action but is ignored during
            // loading.
            1 -> {
                fragment.onBackPressed()
            }
            2 -> {
                if (fragment.isLoading()) {
                    return
                }
                fragment.onBackPressed()
            }
            3 -> {
                if (fragment.isLoading()) {
                    return
                }
                val colorizeDialog = ColorizeDialog()
                colorizeDialog.show(fragment.childFragmentManager, "ColorizeDialog")
            }
            // Before label: shows the compare view, selects this view and deselects tvAfter, so
            // only one label is selected at a time.
            4 -> {
                fragment.binding?.vCompare?.show(true)
                v.isSelected = true
                fragment.binding?.tvAfter?.isSelected = false
            }
            else -> {
                fragment.binding?.vCompare?.show(false)
                v.isSelected = true
                fragment.binding?.tvBefore?.isSelected = false
            }
        }
    }
}
