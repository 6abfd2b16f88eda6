/*
 * Turns raw RecyclerView scroll callbacks into one of four overridable no-op hooks: reaching the
 * top, reaching the bottom, moving up or moving down.
 */
package com.sysalor.editor.replacesky.view

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter

open class DragScrollListener(var context: Context, var adapter: BaseQuickAdapter<*, *>) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // Checks run in priority order, so a list that cannot scroll either way reports only
        // onScrolledToTop, and a dy of 0 away from both edges fires no hook.
        if (!recyclerView.canScrollVertically(-1)) {
            onScrolledToTop()
        } else if (!recyclerView.canScrollVertically(1)) {
            onScrolledToBottom()
        } else if (dy < 0) {
            onScrolledUp()
        } else if (dy > 0) {
            onScrolledDown()
        }
    }

    open fun onScrolledUp() {
    }

    open fun onScrolledDown() {
    }

    open fun onScrolledToTop() {
    }

    open fun onScrolledToBottom() {
    }
}
