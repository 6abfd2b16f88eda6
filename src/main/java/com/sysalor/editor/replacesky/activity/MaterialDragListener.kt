/*
 * While the bottom sheet is expanded, sets the menu's draggable area as the material list scrolls.
 * In each callback the DragScrollListener behaviour runs first. Reaching the top passes -1, and
 * scrolling down sets the dp_43 dimension, the same value BehaviorCallback restores on collapse.
 */
package com.sysalor.editor.replacesky.activity

import com.sysalor.editor.R
import com.sysalor.editor.replacesky.adapter.ReplaceSkyAdapterNew
import com.sysalor.editor.replacesky.view.DragScrollListener
import com.google.android.material.bottomsheet.BottomSheetBehavior

class MaterialDragListener(private val activity: ReplaceSkyActivity, adapter: ReplaceSkyAdapterNew) : DragScrollListener(activity, adapter) {
    override fun onScrolledToTop() {
        super.onScrolledToTop()
        if (activity.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
            activity.activityBinding?.clMenu?.setDraggableAreaHeight(-1)
        }
    }

    override fun onScrolledDown() {
        super.onScrolledDown()
        if (activity.bottomSheet?.state == BottomSheetBehavior.STATE_EXPANDED) {
            activity.activityBinding?.clMenu?.setDraggableAreaHeight(activity.resources.getDimension(R.dimen.dp_43).toInt())
        }
    }
}
