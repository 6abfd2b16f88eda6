/*
 * Handles taps on the text-spacing option bar. The back mode hands off to the template fragment.
 * The row and column modes show the activity's seek bar, highlight the chosen control and record
 * the tab index on the fragment. They then load the layer's current spacing into the seek bar, or
 * 0 when no layer is set.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View

class SpacingOptionClickListener(val fragment: TTSpacingFragment, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode) {
            MODE_BACK -> {
                fragment.templateFragment?.onBackPressed()
            }
            MODE_ROW -> {
                fragment.templateActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.apply {
                    clCols.isSelected = false
                    clRow.isSelected = true
                }
                fragment.selectedTab = 0
                fragment.templateActivity?.seekBar?.progress = fragment.textLayer?.rowSpacing ?: 0f
            }
            else -> {
                fragment.templateActivity?.seekBar?.visibility = View.VISIBLE
                fragment.binding?.apply {
                    clCols.isSelected = true
                    clRow.isSelected = false
                }
                fragment.selectedTab = 1
                fragment.templateActivity?.seekBar?.progress = fragment.textLayer?.colsSpacing ?: 0f
            }
        }
    }

    companion object {
        const val MODE_BACK = 0
        const val MODE_ROW = 1
    }
}
