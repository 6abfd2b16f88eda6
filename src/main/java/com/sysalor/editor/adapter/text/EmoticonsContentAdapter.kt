/*
 * Shows each string item as text in a list cell. When the list is laid out by a flexbox manager,
 * each cell can stretch to fill its row but keeps a minimum width.
 */
package com.sysalor.editor.adapter.text

import androidx.appcompat.widget.AppCompatTextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.google.android.flexbox.FlexboxLayoutManager

class EmoticonsContentAdapter(layoutResId: Int, data: MutableList<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: String) {
        // Other layout managers leave the cell's params as they are.
        if (helper.itemView.layoutParams is FlexboxLayoutManager.LayoutParams) {
            val layoutParams = helper.itemView.layoutParams as FlexboxLayoutManager.LayoutParams
            layoutParams.flexGrow = 1F
            // getDimension returns pixels as a float, so the conversion to int drops any fraction;
            // for example, 84.7 px becomes 84.
            layoutParams.minWidth = context.resources.getDimension(R.dimen.dp_84).toInt()
        }

        helper.getView<AppCompatTextView>(R.id.tv_content).apply {
            text = item
        }
    }

    /**
     * Turns one Unicode code point into a string, which holds two chars for code points above
     * 0xFFFF. For example, 0x41 gives "A". An invalid code point makes Character.toChars throw.
     */
    fun getEmojiByUnicode(unicode: Int): String {
        return String(Character.toChars(unicode))
    }
}
