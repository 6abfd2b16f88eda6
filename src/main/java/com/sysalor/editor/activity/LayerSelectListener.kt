/*
 * Updates the bottom controls when the layer selection changes, based on the selected layer count
 * and whether the activity is in adjust mode.
 */
package com.sysalor.editor.activity

import android.view.View

class LayerSelectListener(
    private val activity: ReplaceBgActivity
) : (Int) -> Unit {
    override fun invoke(layerCount: Int) {
        val adjustStatus = activity.viewModel.adjustStatus
        // Outside adjust mode the seek bar hides when nothing is selected. In adjust mode it hides
        // only when the adjust status is 3, whatever the count.
        val hideSeekBar =
            if (!activity.isAdjusting) {
                layerCount == 0
            } else {
                adjustStatus == 3
            }
        activity.binding?.seekBar?.visibility =
            if (hideSeekBar) View.INVISIBLE else View.VISIBLE

        val cardBgVisibility = activity.binding?.clBottomBar?.visibility
        if (layerCount != 0 && cardBgVisibility == View.VISIBLE) {
            activity.binding?.ivEnterAdjust?.visibility = View.VISIBLE
        } else {
            activity.binding?.ivEnterAdjust?.visibility = View.INVISIBLE
        }

        //显示加号按钮，可直接添加图片
        activity.binding?.ivAddBg?.visibility =
            if (activity.isAdjusting) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // The seek bar progress is synced only when a layer is selected.
        if (layerCount != 0) {
            activity.syncSeekBarProgress()
        }
    }
}
