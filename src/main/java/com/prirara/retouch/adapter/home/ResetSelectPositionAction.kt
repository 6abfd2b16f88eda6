/*
 * Resets a draft at a position by clearing select and isSelectMode. It then redraws the given
 * holder with convert's checkbox rules, or calls notifyItemChanged when holder is null so convert
 * redraws it later.
 */
package com.prirara.retouch.adapter.home

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.retouch.R
import com.prirara.retouch.bean.home.ProjectDraftBean

internal class ResetSelectPositionAction(private val adapter: ProjectDraftAdapter) :
    (ProjectDraftBean, Int, BaseViewHolder?) -> Unit {
    override fun invoke(t: ProjectDraftBean, position: Int, holder: BaseViewHolder?) {
        t.select = false
        t.isSelectMode = false
        // Both flags are false here, so iv_choose ends hidden and iv_choose_bg ends GONE for every
        // itemType.
        if (holder != null) {
            holder.setVisible(
                R.id.iv_choose, if (t.itemType == 1) {
                    false
                } else {
                    t.isSelectMode
                }
            )
            holder.getView<View>(R.id.iv_choose_bg).visibility =
                if (!t.select) View.GONE else View.VISIBLE
            holder.getView<AppCompatImageView>(R.id.iv_choose).isSelected = t.select
        } else {
            adapter.notifyItemChanged(position)
        }
    }
}
