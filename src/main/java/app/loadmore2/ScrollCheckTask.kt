/*
 * Runs after checkFullPage's delay and sets LoadMoreModule.canLoad to true unless all items fit on
 * screen. The argument order of the constructor fixes mode. With 0, the layout manager is cast to
 * LinearLayoutManager; with 1, to StaggeredGridLayoutManager.
 */
package app.loadmore2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ScrollCheckTask : Runnable {
    private val mode: Int
    private val layoutManager: RecyclerView.LayoutManager
    private val owner: LoadMoreModule

    // LinearLayoutManager branch → canLoad = true when the items overflow the visible area
    constructor(owner: LoadMoreModule, layoutManager: RecyclerView.LayoutManager) {
        mode = 0
        this.owner = owner
        this.layoutManager = layoutManager
    }
    // StaggeredGridLayoutManager branch → canLoad = true when the items overflow the visible area
    constructor(layoutManager: RecyclerView.LayoutManager, owner: LoadMoreModule) {
        mode = 1
        this.layoutManager = layoutManager
        this.owner = owner
    }

    override fun run() {
        when (mode) {
            0 -> {
                val lm = layoutManager as LinearLayoutManager
                val lastVisiblePos = lm.findLastCompletelyVisibleItemPosition()
                val total = owner.adapter.itemCount
                // Example: with 8 items, a last fully visible position of 7 and a first of 0, the
                // whole list fits, so canLoad stays false. If the first is 1, the list scrolls and
                // loading is allowed.
                if (lastVisiblePos + 1 == total) {
                    if (lm.findFirstCompletelyVisibleItemPosition() == 0) return
                }
                owner.canLoad = true
                return
            }
            else -> {
                val sgLm = layoutManager as StaggeredGridLayoutManager
                val spanCount = sgLm.spanCount
                val positions = IntArray(spanCount)
                var max = -1
                // Takes the largest last fully visible position across all spans. If that is the
                // final item, canLoad stays false, and the top of the list is not checked.
                sgLm.findLastCompletelyVisibleItemPositions(positions)
                if (spanCount != 0) {
                    var i = 0
                    while (i < spanCount) {
                        if (positions[i] > max) max = positions[i]
                        i++
                    }
                }
                val total = owner.adapter.itemCount
                if (max + 1 == total) return
                owner.canLoad = true
                return
            }
        }
    }
}
