/*
 * Observes LiveData values for the replace-sky screen. Index 0 toggles the original label's
 * visibility from a Boolean. Indexes 1, 2 and any other show an alpha, fusion or feather Float
 * truncated to a whole number (49.8 shows as 49), then call selectFunction with 4, 2 or 1.
 */
package com.sysalor.editor.replacesky.activity

import android.view.View
import androidx.lifecycle.Observer

class ReplaceSkyValueObserver(
    private val activity: ReplaceSkyActivity,
    private val index: Int,
) : Observer<Any> {
    override fun onChanged(t: Any) {
        when (index) {
            0 -> activity.activityBinding?.tvOriginal?.visibility = if (t as Boolean) View.VISIBLE else View.GONE
            1 -> {
                activity.configBinding?.tvAlphaValue?.text = "${(t as Float).toInt()}"
                activity.selectFunction(4)
            }
            2 -> {
                activity.configBinding?.tvFusionValue?.text = "${(t as Float).toInt()}"
                activity.selectFunction(2)
            }
            else -> {
                activity.configBinding?.tvFeatherValue?.text = "${(t as Float).toInt()}"
                activity.selectFunction(1)
            }
        }
    }
}
