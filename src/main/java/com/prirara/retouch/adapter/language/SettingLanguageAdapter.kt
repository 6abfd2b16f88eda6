/*
 * Binds each language row in the settings list by showing the item's display name and marking its
 * check icon as selected when the item's select flag is set.
 */
package com.prirara.retouch.adapter.language

import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.language.LanguageBean

/**
 * 选择语言
 */
class SettingLanguageAdapter(
    layoutResId: Int,
    data: MutableList<LanguageBean>?
) : BaseQuickAdapter<LanguageBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        holder.setText(R.id.tv_language, item.displayName)
        // The row only reflects the flag, so the caller must update the flags and refresh the list
        // for the check mark to move.
        holder.getView<AppCompatImageView>(R.id.iv_select).isSelected = item.select
    }
}
