/*
 * Item decoration whose only change is a bottom offset of -1 pixel, so each following row is
 * placed one pixel up and overlaps the previous row.
 */
package com.prirara.retouch.ui.fragment.vip.propaganda

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VipPropagandaItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = -1
    }
}
