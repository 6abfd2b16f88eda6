/*
 * Handles two actions of the sticker dialog: type 0 opens the material center limited to the
 * sticker category, and any other type closes the dialog.
 */
package com.sysalor.editor.fragment.sticker

import android.view.View
import com.sysalor.material.MaterialOptions
import com.sysalor.editor.R
import com.sysalor.material.MaterialNavigation
import com.sysalor.material.util.MaterialCategory

class StickerMaterialClickListener(private val fragment: EditorStickerDialogFragment, private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val materialDeepLink = MaterialNavigation()
                    .toMaterialCenterActivity(
                        fragment.requireContext()
                    )
                // run returns the value of buildOptions(), so options holds the built result
                // rather than the builder.
                val options = MaterialOptions.create().run {
                    addCategoryId(MaterialCategory.Sticker.categoryid)
                    materialTypeApi = "Stickers_polish_ver"
                    toolBarTitle = fragment.requireContext().getString(R.string.e_sticker_sticker)
                    analPrefix = fragment.getString(R.string.anal_editor_sticker_material)
                    buildOptions()
                }

                // The result comes back to the fragment under its requestCode.
                materialDeepLink.setMaterialOptions(options)
                    .startForResult(fragment, fragment.requestCode)
            }
            else -> fragment.dismiss()
        }
    }

}
