/*
 * Handles the tool buttons of the text tabs, with kind selecting both the fragment type and the
 * action. Kind 0 returns the color tab to a plain white style by writing the text proxy and then
 * the view model's LiveData. Kind 1 opens the material center for picking a single font. Kinds 2
 * to 5 and any other value open the proxy's color picker for the background, outline, shadow,
 * strikethrough or underline tab. Each branch casts fragment, so a mismatched kind and fragment
 * throws ClassCastException.
 */
package com.sysalor.editor.fragment.texteditor

import android.graphics.Color
import android.view.View
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.MaterialOptions

class TextToolClickListener(
    val fragment: BaseTextFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // reset the text to the default white style
                val fragment = fragment as TextColorFragment
                val textProxy = fragment.textProxy
                // Without a text proxy, the text keeps its style, but the list selection and the
                // view model are still reset below.
                if (textProxy != null) {
                    textProxy.setTextColor(Color.parseColor("#FFFFFF"))
                    textProxy.setGradientTextColor(null)
                    // A color of 0 is fully transparent in ARGB, and zero width and offsets remove
                    // outline and shadow displacement.
                    textProxy.setTextStrokeColor(0)
                    textProxy.setTextStrokeWidth(0f)
                    textProxy.setTextShadowColor(0)
                    textProxy.setTextShadowX(0f)
                    textProxy.setTextShadowY(0f)
                    textProxy.setTextShadowState(false)
                    textProxy.setTextDeleteLineState(false)
                    textProxy.setTextUnderLineState(false)
                    textProxy.setTextShadowRadius(100f)
                    textProxy.setBackgroundType(0)
                }
                fragment.listAdapter?.unSelectAll()
                // These view model writes mirror the proxy reset: a white color, alphas of 255,
                // zero outline size and shadow offsets, a shadow alpha of 24 and every select flag
                // false.
                fragment.textEditViewModel.textColorLiveData.value = Color.parseColor("#FFFFFF")
                fragment.textEditViewModel.selectGradientColorLiveData.value = false
                fragment.textEditViewModel.textColorAlphaLiveData.value = 255
                fragment.textEditViewModel.selectStrokeColorLiveData.value = false
                fragment.textEditViewModel.outlineSizeLiveData.value = 0f
                fragment.textEditViewModel.selectStrokeAlphaLiveData.value = 255
                fragment.textEditViewModel.selectBgColorLiveData.value = false
                fragment.textEditViewModel.selectShaderBitmapLiveData.value = false
                fragment.textEditViewModel.selectImageBitmapLiveData.value = false
                fragment.textEditViewModel.backgroundColorAlpha.value = 255
                fragment.textEditViewModel.selectShadowColorLiveData.value = false
                fragment.textEditViewModel.shadowXLiveData.value = 0f
                fragment.textEditViewModel.shadowYLiveData.value = 0f
                fragment.textEditViewModel.shadowAlphaLiveData.value = 24f
                fragment.textEditViewModel.selectDeleteLineLiveData.value = 0
                fragment.textEditViewModel.selectDeleteLineColorLiveData.value = false
                fragment.textEditViewModel.selectDeleteLineAlphaLiveData.value = 255
                fragment.textEditViewModel.selectUnderLineColorLiveData.value = false
                fragment.textEditViewModel.selectUnderLineAlphaLiveData.value = 255
            }
            1 -> {
                val fragment = fragment as TextFontFragment
                val navigation =
                    MaterialNavigation().toMaterialCenterActivity(fragment.requireContext())
                // The options restrict the center to the font category with a single choice and
                // the font title. The result returns to the fragment under request code 6777.
                val builder = MaterialOptions.create()
                builder.toolBarTitle = fragment.getString(R.string.e_text_font)
                builder.singleChoice = true
                builder.addCategoryId(MaterialCategory.Font.categoryid)
                // result not used
                BaseContext.isVip()
                builder.materialTypeApi = "font2022"
                builder.analPrefix = fragment.getString(R.string.anal_editor_font_material)
                navigation.setMaterialOptions(builder.build()).startForResult(fragment, 6777)
            }
            // Each color tab passes its own picker code: 4 background, 3 outline, 2 shadow, 5
            // strikethrough, 6 underline. Nothing opens when the proxy is null.
            2 -> (fragment as TextTabBgFragment).textProxy?.showColorPicker(4)
            3 -> (fragment as TextTabOutlineFragment).textProxy?.showColorPicker(3)
            4 -> (fragment as TextTabShadowFragment).textProxy?.showColorPicker(2)
            5 -> (fragment as TextTabStrikethroughFragment).textProxy?.showColorPicker(5)
            else -> (fragment as TextTabUnderlineFragment).textProxy?.showColorPicker(6)
        }
    }
}
