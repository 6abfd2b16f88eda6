/*
 * Scrolls the local background list so that the given position is at the top. The three mode
 * branches do the same thing, and nothing happens while recyclerView is null.
 */
package com.sysalor.editor.fragment.bg

import com.sysalor.editor.util.scrollToTopIndex

class ScrollToTopRunnable(
        private val fragment: LocalBgFragment,
        private val position: Int,
        private val mode: Int
) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.recyclerView?.let {
                it.scrollToTopIndex(position)
            }
            1 -> fragment.recyclerView?.let {
                it.scrollToTopIndex(position)
            }
            else -> fragment.recyclerView?.let {
                it.scrollToTopIndex(position)
            }
        }
    }
}
