/*
 * Observes LiveData for sticker child fragments and chooses its behaviour by type. Type 0 puts the
 * value, as a list, into EmojiStickerFragment's recent adapter. Any other type reads the value as
 * the delete flag and updates GalleryStickerFragment's delete bar. The fragment must be the class
 * that matches the type, or the cast throws ClassCastException.
 */
package com.sysalor.editor.fragment.sticker.child

import android.view.View
import androidx.lifecycle.Observer
import com.sysalor.editor.R
import com.sysalor.editor.fragment.sticker.BaseChildStickerFragment

class StickerObserver(
    private val fragment: BaseChildStickerFragment,
    private val type: Int
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = value as List<Nothing>
                (fragment as EmojiStickerFragment).recentAdapter?.setList(list)
            }

            else -> {
                // True selects clDelete, shows the icon and sets e_ot; false deselects it, hides
                // the icon and sets e_oy.
                val delete = value as Boolean
                (fragment as GalleryStickerFragment).binding?.clDelete?.isSelected = delete
                fragment.binding?.ivDeleteIcon?.visibility =
                    if (delete) View.VISIBLE else View.GONE
                if (delete) {
                    fragment.binding?.tvDelete?.setText(R.string.e_ot)
                } else {
                    fragment.binding?.tvDelete?.setText(R.string.e_oy)
                }
            }

        }
    }
}
