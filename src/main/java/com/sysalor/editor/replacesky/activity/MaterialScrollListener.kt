/*
 * Uses the material list's scroll state to keep scroll flags shared with the activity up to date.
 */
package com.sysalor.editor.replacesky.activity

import androidx.recyclerview.widget.RecyclerView

class MaterialScrollListener(private val activity: ReplaceSkyActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // A queued scroll is replayed once the list settles, unless materialLoaded was set
        // meanwhile.
        if (activity.scrollPending && newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.scrollPending = false
            if (!activity.materialLoaded) {
                activity.activityBinding?.rvSky?.let {
                    activity.smoothScrollToItem(it, activity.pendingScrollPosition)
                }
            }
        }
        // Idle clears both flags, so the next tab tap acts again. Dragging sets materialLoaded, so
        // MaterialTabListener won't move the list.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            activity.materialLoaded = false
            activity.tabSelecting = false
        } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
            activity.materialLoaded = true
        }
    }
}
