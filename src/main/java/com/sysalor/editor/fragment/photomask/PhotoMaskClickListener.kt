/*
 * Handles taps on the photo mask screen by action code. Action 0 saves the project, 2 goes back
 * only when the editor is idle, and every other code goes back unconditionally.
 */
package com.sysalor.editor.fragment.photomask

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhotoMaskClickListener(
    val fragment: PhotoMaskFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // No save starts while the editor reports it is busy, so taps made during ongoing
                // work are dropped.
                if (fragment.isEditorBusy()) {
                    return
                }
                if (fragment.themePackageId.isNotEmpty()) {
                    fragment.context?.enjoyEventReport(
                        R.string.anal_material_export.resToString(),
                        fragment.themePackageId,
                        fragment.categoryIdText
                    )
                }
                fragment.context?.analysis(
                    R.string.anal_editor,
                    R.string.anal_photo_mask,
                    R.string.anal_save_click1
                )
                fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                // The loader is made visible on the calling thread first. saveProject then runs on
                // the IO dispatcher within the fragment's own coroutine scope.
                fragment.launch(Dispatchers.IO) { fragment.saveProject() }
            }
            1 -> {
                fragment.onBackPressed()
            }
            2 -> {
                if (!fragment.isEditorBusy()) {
                    fragment.onBackPressed()
                }
            }
            else -> {
                fragment.onBackPressed()
            }
        }
    }
}
