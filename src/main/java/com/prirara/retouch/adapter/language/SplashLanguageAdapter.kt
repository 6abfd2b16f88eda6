/*
 * Binds each language row on the splash screen the same way as the settings list: it shows the
 * display name and ties the check icon's selected state to the item's flag.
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
class SplashLanguageAdapter protected constructor() : BaseQuickAdapter<LanguageBean, BaseViewHolder>(0, null) {
    override fun convert(holder: BaseViewHolder, item: LanguageBean) {
        holder.setText(R.id.tv_language, item.displayName)
        // The selected state follows the item each time the row is bound.
        holder.getView<AppCompatImageView>(R.id.iv_select).isSelected = item.select
    }
}
