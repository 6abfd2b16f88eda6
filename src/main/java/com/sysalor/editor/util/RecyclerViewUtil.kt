package com.sysalor.editor.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Sets a list up with its layout manager.
 */
object RecyclerViewUtil {
    @JvmStatic
    fun config(layoutManager: RecyclerView.LayoutManager, recyclerView: RecyclerView) {
        recyclerView.layoutManager = layoutManager
        recyclerView.setHasFixedSize(true)
    }
}
