/*
 * Stand-in for PanelSwitchHelper's measurer interfaces (com.effective.android.panel.interfaces; the
 * library is not served): how far content scrolls when a panel opens, and a panel's height.
 */
package com.effective.android.panel.interfaces

interface ContentScrollMeasurer {
    fun getScrollDistance(defaultDistance: Int): Int
    fun getScrollViewId(): Int
}

interface PanelHeightMeasurer {
    fun synchronizeKeyboardHeight(): Boolean
    fun getTargetPanelDefaultHeight(): Int
    fun getPanelTriggerId(): Int
}

class ContentScrollMeasurerBuilder : ContentScrollMeasurer {
    private var scrollDistance: ((Int) -> Int)? = null
    private var scrollViewId: (() -> Int)? = null

    override fun getScrollDistance(defaultDistance: Int): Int = scrollDistance?.invoke(defaultDistance) ?: 0

    override fun getScrollViewId(): Int = scrollViewId?.invoke() ?: -1

    fun getScrollDistance(scrollDistance: (Int) -> Int) {
        this.scrollDistance = scrollDistance
    }

    fun getScrollViewId(scrollViewId: () -> Int) {
        this.scrollViewId = scrollViewId
    }
}
