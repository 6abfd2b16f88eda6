/*
 * Handles taps for two different text fragments, and the meaning of type decides which cast is
 * made. Type 0 treats the owner as a TTBlendFragment and goes back through its
 * templateTextFragment. Any other type treats it as a TTTypefaceFragment and opens the material
 * centre on the font category. Passing a fragment that does not match its type throws
 * ClassCastException.
 */
package com.sysalor.editor.fragment.template.text.children

import android.view.View
import com.sysalor.common.BaseContext
import com.sysalor.editor.R
import com.sysalor.editor.fragment.BaseFragment
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.MaterialOptions
import com.sysalor.material.util.MaterialCategory

class BlendTypefaceClickListener(private val fragment: BaseFragment,private val type: Int):View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                (fragment as TTBlendFragment).templateTextFragment?.onBackPressed()
            }
            else -> {
                val typefaceFragment = fragment as TTTypefaceFragment
                // The centre is started for a result under materialRequestCode, so the chosen font
                // returns through that fragment. The pro flag follows the user's VIP state, and
                // tapping an item downloads it.
                MaterialNavigation()
                    .toMaterialCenterActivity(typefaceFragment.requireContext())
                    .setMaterialOptions(
                        MaterialOptions.newBuilder()
                            .toolBarTitle(typefaceFragment.getString(R.string.e_text_font))
                            .clickItemDownload(true)
                            .addCategoryId(MaterialCategory.Font.categoryid)
                            .isPro(BaseContext.isVip())
                            .materialTypeApi("font2022")
                            .analPrefix(typefaceFragment.getString(R.string.anal_editor_font_material))
                            .build()
                    ).startForResult(typefaceFragment, typefaceFragment.materialRequestCode)
            }
        }
    }
}
