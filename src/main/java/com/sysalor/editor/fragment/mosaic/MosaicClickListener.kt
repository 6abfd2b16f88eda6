/*
 * Handles taps on the mosaic screen's buttons, using an action code fixed at construction. Action
 * 0 shows the loader and exports, 1 returns to material brushing with the last selected item, 2
 * goes back, and 3 opens a tutorial. Action 4 switches the graffiti layer to erasing, and any
 * other value opens the material center for a result. Actions 1 and 4 both pass the tapped view to
 * updateBottomSelection. Action 1 shows the material panel and action 4 hides it.
 */
package com.sysalor.editor.fragment.mosaic

import android.view.View
import com.sysalor.common.analytics.analysis
import com.sysalor.common.analytics.enjoyEventReport
import com.sysalor.common.extensions.resToString
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.util.MaterialCategory
import com.sysalor.router.service.tutorial.wrap.TutorialServiceWrap
import com.sysalor.material.MaterialOptions

class MosaicClickListener(val fragment: MosaicFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // The export event is reported only when a theme id is present, while the
                // save-click analytics below fire on every tap.
                if (!fragment.themeId.isNullOrEmpty()) {
                    fragment.context?.enjoyEventReport(R.string.anal_material_export.resToString(), fragment.themeId.orEmpty(), fragment.categoryId.orEmpty())
                }
                fragment.context?.analysis(R.string.anal_editor, R.string.anal_mosaic, R.string.anal_save_click1)
                fragment.binding?.viewLoading?.root?.visibility = View.VISIBLE
                // Saved off the main thread, then exported or handed back to the editor.
                fragment.exportEditor()
            }
            1 -> {
                // A tap on a view that is already selected is ignored, so the current item is not
                // reapplied.
                if (!v.isSelected) {
                    fragment.updateBottomSelection(v)
                    fragment.binding?.clMaterial?.visibility = View.VISIBLE
                    val item = fragment.adapter?.getItem(fragment.selectedPosition)
                    // If there is no adapter or it yields no item, the panel is still shown, but
                    // nothing is reapplied or refreshed.
                    if (item != null) {
                        fragment.clickMosaicMaterialAdapterItem(item, fragment.selectedPosition)
                        fragment.clickMosaicMaterial(fragment.selectedPosition, item, false)

                        fragment.editorView?.refresh()
                    }
                }
            }
            2 -> {
                fragment.onBackPressed()
            }
            3 -> {
                TutorialServiceWrap.showTutorial(fragment.parentFragmentManager, "TutorialsMosaic")
            }
            4 -> {
                fragment.updateBottomSelection(v)
                fragment.binding?.clMaterial?.visibility = View.GONE
                // Eraser mode
                fragment.graffitiLayer?.mode = 13
                fragment.graffitiLayer?.eraserSize = fragment.eraserSize
                // The slider mirrors the layer's eraser size and falls back to 30 when there is no
                // graffiti layer.
                fragment.binding?.seekBar?.progress = fragment.graffitiLayer?.eraserSize ?: 30f
                fragment.editorView?.refresh()
            }
            else -> {
                MaterialNavigation()
                    .toMaterialCenterActivity(fragment.requireContext())
                    .setMaterialOptions(
                        MaterialOptions.create {
                                categoryIds = listOf(MaterialCategory.SMALL_BACKGROUND.categoryid)
                                materialTypeApi = "Masek_store_material"
                                toolBarTitle = fragment.getString(R.string.mosaic)
                                analPrefix = fragment.getString(R.string.anal_com_editor_mosaic_1)
                            }
                    )
                    // Request code for the material center result
                    .startForResult(fragment, 6031)
            }
        }
    }
}
