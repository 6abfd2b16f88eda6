/*
 * Tells DiffUtil that two font entries are the same entry when their themeId matches, and that
 * they need rebinding only when their selection flag differs.
 */
package com.sysalor.editor.adapter.text

import androidx.recyclerview.widget.DiffUtil
import com.sysalor.editor.bean.FontListItemBean

class TypefaceDiffUtilCallBack : DiffUtil.ItemCallback<FontListItemBean>() {
    override fun areContentsTheSame(oldItem: FontListItemBean, newItem: FontListItemBean): Boolean {
        // Two entries without a materialDbBean compare equal here, since null equals null.
        return oldItem.materialDbBean?.isSelect == newItem.materialDbBean?.isSelect
    }

    override fun areItemsTheSame(oldItem: FontListItemBean, newItem: FontListItemBean): Boolean {
        return oldItem.themeId == newItem.themeId
    }

}
