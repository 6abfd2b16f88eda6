/*
 * On each layout change of the watched view, stores that view's height in the activity's
 * pendingMaterialIndex and reapplies the horizontal padding to the sky list, when the binding
 * exists.
 */
package com.sysalor.editor.replacesky.activity

import android.view.View

class SkyLayoutChangeListener(
    private val activity: ReplaceSkyActivity,
    private val padding: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        activity.pendingMaterialIndex = v.height
        activity.activityBinding?.let {
            it.rvSky?.setPadding(padding, 0, padding, 0)
        }
    }
}
