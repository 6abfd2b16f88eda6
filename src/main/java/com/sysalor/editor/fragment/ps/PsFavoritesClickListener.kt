/*
 * Handles the favorites header buttons by mode: one pops the activity's fragment back stack, the
 * other leaves delete mode and shows the back button again.
 */
package com.sysalor.editor.fragment.ps

import android.view.View

class PsFavoritesClickListener(private val fragment: PsFavoritesFragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // mode 0 goes back; any other mode leaves the delete state
        if (mode == 0) {
            fragment?.activity?.supportFragmentManager?.popBackStack()
        } else {
            // Reverses what onItemLongClick in PsFavoritesCallbacks sets, swapping the icons back.
            fragment.adapter?.isDeleteStatus = false
            fragment.adapter?.notifyDataSetChanged()
            fragment.binding?.ivBack?.visibility = View.VISIBLE
            fragment.binding?.ivOk?.visibility = View.GONE
        }
    }
}
