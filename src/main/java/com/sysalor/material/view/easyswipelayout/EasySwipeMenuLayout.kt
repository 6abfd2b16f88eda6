/*
 * Swiping scrolls the whole layout. onLayout places the children side by side from x=0, with the
 * content first at the row's full width, and sums the rest into menuWidth, so a scrollX from 0 to
 * menuWidth is how much of the menu shows. Interception claims a gesture once horizontal travel
 * passes the touch slop. onTouchEvent then follows the finger within that range, and on release
 * the row snaps open or closed.
 */
package com.sysalor.material.view.easyswipelayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

/**
 * A row whose first child is its content and whose other children form a menu on its right,
 * revealed by swiping the row to the left.
 */
class EasySwipeMenuLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var lastX = 0f
    private var dragging = false
    private var menuWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // Only the first child's height sizes the row; menu children are laid out to that
            // height whatever they measured.
            if (i == 0) height = child.measuredHeight
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        menuWidth = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // Content takes the row's width, so the menu starts just past the visible edge.
            val w = if (i == 0) measuredWidth else child.measuredWidth
            child.layout(left, 0, left + w, measuredHeight)
            left += w
            if (i > 0) menuWidth += w
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastX = ev.x
                dragging = false
            }
            // Vertical travel is ignored; after the slop the parent is told not to intercept, so
            // an enclosing list stops scrolling.
            MotionEvent.ACTION_MOVE -> if (abs(ev.x - downX) > touchSlop) {
                dragging = true
                parent?.requestDisallowInterceptTouchEvent(true)
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastX = event.x
            }
            MotionEvent.ACTION_MOVE -> {
                // Moving left raises scrollX: with menuWidth 200 and scrollX 150, lastX going from
                // 300 to 240 gives 210, clamped to 200.
                val target = (scrollX + (lastX - event.x)).toInt().coerceIn(0, menuWidth)
                scrollTo(target, 0)
                lastX = event.x
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // With menuWidth 200, a scrollX of 101 or more opens and 100 closes.
                if (scrollX > menuWidth / 2) open() else close()
                dragging = false
            }
        }
        return true
    }

    fun open() = scrollTo(menuWidth, 0)

    fun close() = scrollTo(0, 0)
}
