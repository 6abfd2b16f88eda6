/*
 * Runs the online background search with the trimmed search-box text when the keyboard's search
 * action fires.
 */
package com.sysalor.editor.fragment.bg

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class OnlineBgSearchActionListener(private val fragment: OnlineBgFragment) : TextView.OnEditorActionListener {

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.search(fragment.binding?.clSearch?.etSearch?.text.toString().trim())
        }
        // Returning false leaves the action unconsumed, so the default editor handling still runs.
        return false
    }
}
