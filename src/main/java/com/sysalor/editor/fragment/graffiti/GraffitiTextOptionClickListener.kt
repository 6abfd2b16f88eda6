/*
 * Drives the custom text editor's tabs and the font picker from one click listener, with the
 * action fixed by the tabIndex given at construction. Indices 0 to 2 act as radio tabs: each
 * selects its own icon, clears the other two, shows only its matching panel and keeps the soft
 * keyboard on the text field. Index 3 passes the text and the fragment's style values to
 * onCustomTextChanged and closes the dialog. Other indices open the font material center.
 */
package com.sysalor.editor.fragment.graffiti

import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.util.MaterialCategory
import com.sysalor.material.MaterialOptions

/**
 * Click handler shared by the custom text dialog and the typeface page.
 * 0..2 switch the text color, shadow and spacing tabs, 3 confirms the text,
 * any other index opens the font material center.
 */
class GraffitiTextOptionClickListener(
    val fragment: Fragment,
    val tabIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment is cast according to the index, so 0 to 3 must be paired with a
        // GraffitiCustomTextFragment and any other index with a GrafiitiTextTypefaceFragment, or
        // the cast throws ClassCastException.
        when (tabIndex) {
            0 -> {
                (fragment as GraffitiCustomTextFragment).apply {
                    // Clicking the tab that is already selected returns at once, leaving the
                    // panels and the keyboard untouched.
                    if (binding?.ivTextColor?.isSelected == true) {
                        return
                    }
                    binding?.ivTextColor?.isSelected = true
                    // Only the text color icon changes its border tint: it is accented when
                    // selected, and tabs 1 and 2 reset it to the plain text color, while the
                    // shadow and spacing icons rely on isSelected alone.
                    binding?.ivTextColor?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.e_app_accent))
                    binding?.ivShadow?.isSelected = false
                    binding?.ivSpace?.isSelected = false
                    // The typeface container is hidden on every tab switch, so choosing any of
                    // these tabs also closes the font panel.
                    binding?.flTypefaceContainer?.visibility = View.GONE
                    binding?.flTextColorPicker?.visibility = View.VISIBLE
                    binding?.flShadowContainer?.visibility = View.GONE
                    binding?.flSpaceContainer?.visibility = View.GONE
                    // The keyboard is requested only while the fragment is attached to an
                    // activity.
                    activity?.let {
                        keyboardUtil.showSoftKeyboard(binding?.etText, it)
                    }
                }
            }
            1 -> {
                (fragment as GraffitiCustomTextFragment).apply {
                    if (binding?.ivShadow?.isSelected == true) {
                        return
                    }
                    binding?.ivTextColor?.isSelected = false
                    binding?.ivTextColor?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.e_text_text))
                    binding?.ivShadow?.isSelected = true
                    binding?.ivSpace?.isSelected = false
                    binding?.flTypefaceContainer?.visibility = View.GONE
                    binding?.flTextColorPicker?.visibility = View.GONE
                    binding?.flShadowContainer?.visibility = View.VISIBLE
                    binding?.flSpaceContainer?.visibility = View.GONE
                    activity?.let {
                        keyboardUtil.showSoftKeyboard(binding?.etText, it)
                    }
                }
            }
            2 -> {
                (fragment as GraffitiCustomTextFragment).apply {
                    if (binding?.ivSpace?.isSelected == true) {
                        return
                    }
                    binding?.ivTextColor?.isSelected = false
                    binding?.ivTextColor?.setBorderColor(ContextCompat.getColor(requireContext(), R.color.e_text_text))
                    binding?.ivShadow?.isSelected = false
                    binding?.ivSpace?.isSelected = true

                    binding?.flTypefaceContainer?.visibility = View.GONE
                    binding?.flTextColorPicker?.visibility = View.GONE
                    binding?.flShadowContainer?.visibility = View.GONE
                    binding?.flSpaceContainer?.visibility = View.VISIBLE

                    activity?.let {
                        keyboardUtil.showSoftKeyboard(binding?.etText, it)
                    }
                }
            }

            3 -> {
                (fragment as GraffitiCustomTextFragment).apply {
                    var text = binding?.etText?.text.toString()
                    // Falls back to the hint when nothing was typed
                    if (TextUtils.isEmpty(text)) {
                        text = binding?.etText?.hint.toString()
                    }
                    // The eight values are passed by position, so their order must match the
                    // parameters of onCustomTextChanged, and the dialog is dismissed only after
                    // the callback returns.
                    onCustomTextChanged.invoke(text, textColor, typeface, shadowRadius, shadowDx, shadowDy, shadowColor, letterSpacing)
                    dismiss()
                }
            }
            else -> {
                (fragment as GrafiitiTextTypefaceFragment).apply {
                    // startForResult receives the typeface fragment and its materialRequestCode,
                    // so the picked material is delivered back to that fragment under that code.
                    MaterialNavigation()
                        .toMaterialCenterActivity(requireContext())
                        .setMaterialOptions(
                            MaterialOptions.create().apply {
                                this.toolBarTitle = getString(R.string.e_text_font)
                                this.clickItemDownload = true
                                // The list is limited to the Font category id and the font2022
                                // material API type.
                                this.addCategoryId(MaterialCategory.Font.categoryid)
                                BaseContext.isVip()
                                this.materialTypeApi = "font2022"
                                this.analPrefix = getString(R.string.anal_editor_font_material)
                            }.buildOptions()
                        ).startForResult(fragment, materialRequestCode)
                }
            }
        }
    }
}
