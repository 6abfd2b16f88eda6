package com.sysalor.common.view.loopreyclerview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * A list that scrolls itself: after [start] it moves [step] px every [interval] ms along its
 * layout's axis (an adapter with many repeated items makes it look endless) until [stop] or
 * until it leaves the window. Touches are taken away from the user so the loop is never
 * interrupted.
 */
class AutoPollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    var step = 2
    var interval = 16L

    var isRunning = false
        private set

    private val pollTask = object : Runnable {
        override fun run() {
            if (!isRunning) return
            val vertical = layoutManager?.canScrollVertically() ?: true
            if (vertical) scrollBy(0, step) else scrollBy(step, 0)
            postDelayed(this, interval)
        }
    }

    fun start() {
        if (isRunning) stop()
        isRunning = true
        postDelayed(pollTask, interval)
    }

    fun stop() {
        isRunning = false
        removeCallbacks(pollTask)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent?): Boolean = false

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false
}
