/*
 * On every layout change of the watched view, even one that keeps the same bounds, launches a
 * coroutine on the activity that resets the crop view's size if cropFragment exists.
 */
package com.sysalor.editor.activity

import android.view.View
import kotlinx.coroutines.launch

class CropLayoutChangeListener(private val activity: CropActivity) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        activity.launch {
            activity.cropFragment?.cropViewResetSizeChange()
        }
    }
}
