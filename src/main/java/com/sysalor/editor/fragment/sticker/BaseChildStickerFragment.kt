/*
 * Base fragment for sticker child pages that supplies the layout, empty initView and loadData
 * hooks for subclasses, and the callback that receives a chosen sticker bitmap.
 */
package com.sysalor.editor.fragment.sticker

import android.graphics.Bitmap
import android.view.View
import com.sysalor.editor.R
import com.sysalor.editor.fragment.BaseFragment

open class BaseChildStickerFragment : BaseFragment() {
    companion object {
        fun newInstance(): BaseChildStickerFragment = BaseChildStickerFragment()
    }

    val STICKER_CLICK_ID = 90031

    /**
     * Defaults to a no-op, so a sticker is ignored until addStickerListener replaces it.
     */
    var addStickerListener: (Bitmap) -> Unit = {}
    fun addStickerListener(sticker: (Bitmap) -> Unit) {
        this.addStickerListener = sticker
    }

    override fun getLayoutId(): Int = R.layout.e_editor_base_child_sticker_fragment
    override fun initView(rootView: View) {

    }

    override fun loadData() {

    }
}
