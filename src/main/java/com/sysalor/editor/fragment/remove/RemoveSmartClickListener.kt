/*
 * Click listener that sets the fragment's cancelled flag: type 0 clears it, and any other type
 * sets it and also hides the loading overlay.
 */
package com.sysalor.editor.fragment.remove

import android.view.View

class RemoveSmartClickListener(
    private val fragment: RemoveSmartFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.cancelled = false
            }
            else -> {
                fragment.cancelled = true
                fragment.binding?.viewLoading?.root?.visibility = View.GONE
            }
        }
    }
}
