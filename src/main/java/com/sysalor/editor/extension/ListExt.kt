/*
 * Chooses a position relative to a RecyclerView's visible window and scrolls so that a position
 * sits at the top of the list.
 */
package com.sysalor.editor.extension

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A target at or above the first visible row moves up to 3 rows further up, never below 0. A
 * target past the last visible row moves up to 2 rows down, staying below count. Visible targets
 * stay where they are, and so does any target when the first position is -1. For example, position
 * 1 gives 0, and with count 10, position 8 gives 9.
 */
fun getLegitimateIndex(recyclerView: RecyclerView, count: Int, position: Int): Int {
    val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
    var index: Int
    // Without a LinearLayoutManager both visible positions fall back to 0
    val firstVisibleItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
    val lastVisibleItemPosition = layoutManager?.findLastVisibleItemPosition() ?: 0
    return if (firstVisibleItemPosition < 0) {
        position
    } else if (position <= firstVisibleItemPosition) {
        index = position - 3
        if (index >= 0) {
            return index
        }
        index = position - 2
        if (index >= 0) {
            return index
        }
        index = position - 1
        if (index >= 0) {
            return index
        }
        position
    } else if (position <= lastVisibleItemPosition) {
        position
    } else {
        index = position + 2
        if (index < count) {
            return index
        }
        index = position + 1
        if (index < count) {
            return index
        }
        position
    }
}

/**
 * Needs a LinearLayoutManager, or the cast throws. An offset of 0 puts the item's top at the
 * list's top.
 */
fun RecyclerView.scrollToTopIndex(targetPosition: Int) {
    scrollToPosition(targetPosition)
    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(targetPosition, 0)
}
