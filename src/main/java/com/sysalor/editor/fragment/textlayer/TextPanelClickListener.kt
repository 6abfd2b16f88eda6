/*
 * Handles taps in two text panels. Mode 0 backs out of the blend panel through its
 * EditorTextFragment. Any other mode opens the material center on the font category, and the
 * typeface panel receives the chosen font as an activity result under requestCodeMaterial.
 */
package com.sysalor.editor.fragment.textlayer

import android.view.View
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.MaterialOptions

class TextPanelClickListener(private val fragment: BaseFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            // The cast is unchecked, so mode 0 must only be paired with a TextBlendFragment and
            // any other mode with a TextTypefaceFragment, or a ClassCastException is thrown.
            0 -> (fragment as TextBlendFragment).editorTextFragment?.onBackPressed()
            //加载字体
            else -> (fragment as TextTypefaceFragment).run {
                // This runs inside the fragment's scope, so requireContext, getString and
                // requestCodeMaterial come from TextTypefaceFragment, and requireContext throws if
                // the fragment is not attached.
                MaterialNavigation()
                        .toMaterialCenterActivity(requireContext())
                        .setMaterialOptions(
                                MaterialOptions.newBuilder()
                                        .apply {
                                            toolBarTitle = getString(R.string.e_text_font)
                                            clickItemDownload = true
                                            addCategoryId(MaterialCategory.Font.categoryid)

                                            materialTypeApi = if (BaseContext.isVip()) {
                                                "font2022"
                                            } else {
                                                "font2022"
                                            }

                                            analPrefix = getString(R.string.anal_editor_font_material)
                                        }
                                        .buildOptions()
                        )
                        .startForResult(this, requestCodeMaterial)
            }
        }
    }
}
