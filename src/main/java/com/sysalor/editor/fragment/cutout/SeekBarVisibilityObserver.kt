/*
 * Hides the seek bar options panel when the observed value is true, dismissing the popup first
 * while processing, and shows the panel on false.
 */
package com.sysalor.editor.fragment.cutout

import android.view.View

import androidx.lifecycle.Observer

class SeekBarVisibilityObserver(
    val fragment: CutoutFragment
) : Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        fragment.binding?.includeClOptionsSeekBar?.clOptionsSeekBar?.visibility = if (t == true) {
            if(fragment.isProcessing){
                fragment.popupWindow?.dismiss()
            }
            View.GONE
        } else View.VISIBLE
    }
}
