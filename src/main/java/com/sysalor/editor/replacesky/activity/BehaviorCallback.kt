/*
 * Reacts to the menu bottom sheet. On collapse it restores the dp_43 draggable area in the options
 * state and opens the config panel once for a ready bitmap. While the sheet slides, it scales the
 * sky list's bottom padding.
 */
package com.sysalor.editor.replacesky.activity

import android.view.View
import com.sysalor.editor.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BehaviorCallback(private val activity: ReplaceSkyActivity, private val sidePadding: Int) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            if (activity.currentState == activity.stateOptions) {
                activity.activityBinding?.clMenu?.setDraggableAreaHeight(activity.resources.getDimension(R.dimen.dp_43).toInt())
            }
            if (activity.bitmapReady) {
                // The flag is cleared first, so a later collapse won't reopen the panel.
                activity.bitmapReady = false
                activity.showConfigPanel()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Padding falls in a straight line as the sheet opens: with a difference of 400, offset
        // 0.25 gives 300 and offset 1 gives 0.
        activity.activityBinding?.rvSky?.setPadding(sidePadding, 0, sidePadding, ((1 - slideOffset) * (activity.pendingTabIndex - activity.pendingMaterialIndex)).toInt())
    }
}
