/*
 * Wraps one scrollable child placed inside a ViewPager2, so that drags along the pager's axis
 * scroll the child while it can still move that way and go to the pager once it cannot. On a press
 * it blocks ancestors from intercepting. Once the finger passes the touch slop, it either keeps
 * that block or releases it, depending on the drag's direction and the child's ability to scroll.
 */
package com.sysalor.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f

    // Nearest ViewPager2 among the ancestors
    private val parentViewPager: ViewPager2?
        get() {
            var view: View? = parent as? View
            while (view != null && view !is ViewPager2) {
                view = view.parent as? View
            }
            return view as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * delta is finger movement, and content scrolls opposite to it, hence the negated sign.
     * Orientation 0 and 1 match ViewPager2's horizontal and vertical values; any other value
     * throws.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        val target = parentViewPager ?: return super.onInterceptTouchEvent(e)
        val orientation = target.orientation

        // A child that cannot scroll either way gets no special handling.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(e)
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // Halving the movement along the pager's axis means a gesture counts as along that
            // axis only when it is more than twice as long as it is across; for example, a
            // horizontal pager with dx 40 and dy 30 gives 20 versus 30, which is treated as
            // across.
            val scaledDx = dx * if (isVpHorizontal) 0.5f else 1f
            val scaledDy = dy * if (isVpHorizontal) 1f else 0.5f

            if (scaledDx.absoluteValue > touchSlop || scaledDy.absoluteValue > touchSlop) {
                // For a gesture across the pager's axis, ancestors may intercept again.
                if (isVpHorizontal == (scaledDy.absoluteValue > scaledDx.absoluteValue)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // For a gesture along the axis, the child keeps it if it can scroll in the
                    // drag's direction; otherwise the gesture goes to the pager.
                    if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }
}
