package com.sysalor.common.util

import android.view.View

/**
 * A delayed change to a view: 2 removes it from the layout, 3 hides it but keeps its space.
 */
class ViewAction(private val view: View, private val action: Int) : Runnable {
    override fun run() {
        when (action) {
            2 -> view.visibility = View.GONE
            3 -> view.visibility = View.INVISIBLE
        }
    }
}
