/*
 * One-shot layout callback: on the first layout pass it unregisters itself, then scrolls the
 * fragment's scroll view back to the saved offset.
 */
package com.sysalor.editor.fragment.texteditor

import android.view.ViewTreeObserver.OnGlobalLayoutListener

class ScrollAfterLayoutListener2(private val scrollView: TextTabBgFragment, private val scrollY: Int) : OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        scrollView.scrollView?.let { it.viewTreeObserver?.removeOnGlobalLayoutListener(this) }
        scrollView.scrollView?.scrollTo(0, scrollY)
    }
}
