/*
 * Picks an index to scroll to so that a target item shows with a few neighbours, and scrolls a
 * LinearLayoutManager list so an index sits at its top.
 */
@file:JvmName("ListExpanKt")

package com.sysalor.editor.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun getLegitimateIndex(recyclerView: RecyclerView, itemCount: Int, position: Int): Int {
    val firstVisibleItemPosition: Int
    val lastVisibleItemPosition: Int
    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
    if (layoutManager is LinearLayoutManager) {
        val linearLayoutManager: LinearLayoutManager? = layoutManager
        firstVisibleItemPosition = linearLayoutManager?.findFirstVisibleItemPosition() ?: 0
        lastVisibleItemPosition = linearLayoutManager?.findLastVisibleItemPosition() ?: 0
    } else {
        firstVisibleItemPosition = 0
        lastVisibleItemPosition = 0
    }
    // A first visible position of -1 means no item is visible, so the position is used as is. A
    // layout manager that isn't linear counts as first = last = 0.
    if (firstVisibleItemPosition < 0) {
        return position
    } else {
        // At or above the first visible item, step back up to three items without going below 0.
        // With first visible 10, position 5 gives 2 and position 1 gives 0.
        if (position <= firstVisibleItemPosition) {
            val currentPosition = position - 3
            if (currentPosition >= 0)
                return currentPosition
            val currentPosition1 = position - 2
            if (currentPosition1 >= 0)
                return currentPosition1
            val currentPosition2 = position - 1
            if (currentPosition2 >= 0)
                return currentPosition2
            return position
        } else {
            if (position <= lastVisibleItemPosition) {
                return position
            } else {
                // Below the last visible item, step forward up to two items while staying under
                // itemCount. Position 24 with itemCount 26 gives 25.
                val currentPosition = position + 2
                if (currentPosition < itemCount)
                    return currentPosition
                val currentPosition1 = position + 1
                if (currentPosition1 < itemCount)
                    return currentPosition1
                return position
            }
        }
    }
}

fun RecyclerView.scrollToTopIndex(index: Int) {
    //跳转位置(偏移在顶部)
    scrollToPosition(index)
    (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
}
