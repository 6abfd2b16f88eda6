/*
 * Function object that redraws a bound draft holder from its bean. The checkbox is hidden for
 * itemType 1 and otherwise follows isSelectMode, its selected state mirrors select, and the
 * backdrop is VISIBLE only when select is true.
 */
package com.prirara.retouch.adapter.home

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.ProjectDraftBean

internal object ResetSelectHolderAction :
    (ProjectDraftBean, BaseViewHolder) -> Unit {
    override fun invoke(t: ProjectDraftBean, viewHolder: BaseViewHolder) {
        viewHolder.setVisible(
            R.id.iv_choose, if (t.itemType == 1) {
                false
            } else {
                t.isSelectMode
            }
        )
        viewHolder.getView<AppCompatImageView>(R.id.iv_choose).isSelected = t.select
        viewHolder.getView<View>(R.id.iv_choose_bg).visibility =
            if (!t.select) View.GONE else View.VISIBLE
    }
}
