/*
 * Routes a tap to one of several ClipboardFragment actions, chosen by the integer type fixed at
 * construction, so each button gets its own instance. Types 1 to 3 do nothing while the fragment
 * reports busy or loading. Type 0 logs an analytics event and launches the export coroutine. Type
 * 4 resets state, first restoring layers in funMode 3. Any other type opens the material center
 * for backgrounds, and its result returns to the fragment under request code 8009.
 */
package com.sysalor.editor.fragment.clipboard

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap

class ClipboardClickListener(
    private val fragment: ClipboardFragment,
    private val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.context?.analysis(R.string.anal_clipboard_save_click)
                fragment.launch { fragment.exportClipboard() }
            }
            1 -> {
                // Returns early so the tutorial cannot open over a load in progress.
                if (fragment.isBusyOrLoading()) return
                TutorialServiceWrap.showTutorial(
                    fragment.parentFragmentManager,
                    "TutorialsClipboard")
            }
            2, 3 -> {
                if (fragment.isBusyOrLoading()) return
                fragment.onBackPressed()
            }
            4 -> {
                // restoreLayers must run before resetState, and only in funMode 3; other modes
                // just reset.
                if (fragment.funMode == 3) {
                    fragment.restoreLayers()
                }
                fragment.resetState()
            }
            else -> {
                // The color picker is closed before the material center is opened.
                fragment.hideColorPicker()

                fragment.context?.analysis(R.string.anal_clipboard_4)
                MaterialNavigation()
                    .toMaterialCenterActivity(fragment.requireContext())
                    .setMaterialOptions(
                        MaterialOptions.create {
                            this.analPrefix = fragment.getString(R.string.anal_clipboard_bg)
                            this.toolBarTitle = fragment.requireContext()
                                .getString(R.string.mall_category_6)
                            // Both the big and the small background categories are offered in the
                            // same screen.
                            this.categoryIds = listOf(
                                MaterialCategory.BIG_BACKGROUND.categoryid, MaterialCategory.SMALL_BACKGROUND.categoryid
                            )
                            this.materialTypeApi = "BG_store_material"
                        }
                    )
                    .startForResult(
                        fragment,
                        8009
                    )
            }
        }
    }
}
