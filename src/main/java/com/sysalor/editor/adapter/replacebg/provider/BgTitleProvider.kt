/*
 * Binds section header rows of view type 1 by writing the item's title into tv_subject_name; no
 * other field of the item is read.
 */
package com.sysalor.editor.adapter.replacebg.provider

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.bean.bg.BgBean

class BgTitleProvider(
    override val itemViewType: Int = 1,
    override val layoutId: Int = R.layout.e_editor_rv_bg_title_provider,
) : BaseItemProvider<BgBean>() {
    override fun convert(helper: BaseViewHolder, item: BgBean) {
        helper.setText(R.id.tv_subject_name, item.title)
    }
}
