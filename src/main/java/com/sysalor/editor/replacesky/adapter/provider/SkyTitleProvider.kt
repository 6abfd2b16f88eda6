/*
 * Binds a category title row, giving the first row of the list a smaller top margin than later
 * titles.
 */
package com.sysalor.editor.replacesky.adapter.provider

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.sysalor.editor.R
import com.sysalor.editor.replacesky.bean.ReplaceSkyBean

class SkyTitleProvider : BaseItemProvider<ReplaceSkyBean>() {
    //recyclerview的item布局文件
    override val layoutId: Int
        get() = R.layout.e_rv_item_sky_title

    override fun convert(helper: BaseViewHolder, item: ReplaceSkyBean) {
        val view = helper.getView<View>(R.id.tv_title)
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        // layoutPosition 0 gets dp_3 and any other position gets dp_10, truncated to whole pixels
        // by toInt.
        params.topMargin =
            (if (helper.layoutPosition == 0) context.resources.getDimension(R.dimen.dp_3) else context.resources.getDimension(
                R.dimen.dp_10
            )).toInt()
        // The margin is set on every bind, so a recycled holder that showed the first row gets the
        // correct margin again.
        view.layoutParams = params
        helper.setText(
            R.id.tv_title,
            item.themePackageDescriptionName
        )
    }

    override val itemViewType: Int
        get() = 1
}
