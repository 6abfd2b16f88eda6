/*
 * Runs the online background search with the trimmed search-box text when clicked. Every mode
 * takes the same path.
 */
package com.sysalor.editor.fragment.bg

import android.view.View

class OnlineBgSearchClickListener(private val fragment: OnlineBgFragment, private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(mode){
            0-> fragment.search(fragment.binding?.clSearch?.etSearch?.text.toString().trim())
            else -> fragment.search(fragment.binding?.clSearch?.etSearch?.text.toString().trim())
        }
    }
}
