/*
 * Wraps one child view so that a scroller nested inside a ViewPager2 can keep gestures that move
 * along the pager's axis. Each intercept check finds the nearest ViewPager2 ancestor. If the child
 * can scroll either way along that orientation, the host records the down point and asks its
 * ancestors not to intercept. On move, once a scaled distance passes the touch slop, it hands the
 * gesture back to the parents when the drag runs across the pager axis or the child cannot scroll
 * that way, and keeps it otherwise.
 */
package com.sysalor.material.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.MotionEvent.ACTION_DOWN
import android.view.MotionEvent.ACTION_MOVE
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * 嵌套滑动视图
 */
class NestedScrollableHost : FrameLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /**
     * Only the first child is consulted; with no children every canScroll check is false, so
     * touches pass through as in a plain FrameLayout.
     */
    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private fun getParentViewPager(): ViewPager2? {
        // Walks up from the direct parent, so a ViewPager2 several levels up is still found;
        // returns null when no ancestor is one.
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    // 判断子视图能否沿给定方向滚动
    private fun canScroll(orientation: Int, delta: Float): Boolean {
        // delta is finger movement, so a rightward drag (delta 30) checks direction -1, that is,
        // whether the content can move back toward its start.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values; any other
            // value throws.
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        getParentViewPager()?.let { vp ->
            val orientation = vp.orientation
            if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
                // We can't scroll at all
                return super.onInterceptTouchEvent(e)
            }

            when (e.action) {
                ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    // Claiming the gesture on down stops the pager from taking it before its
                    // direction is known; the move branch may release it.
                    parent.requestDisallowInterceptTouchEvent(true)
                }

                ACTION_MOVE -> {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    // Halving movement along the pager axis favours the pager: in a horizontal
                    // pager, dx 40 and dy 25 become 20 and 25, which counts as perpendicular.
                    val scaledDx = dx.absoluteValue * if (orientation == 0) 0.5f else 1f
                    val scaledDy = dy.absoluteValue * if (orientation == 1) 0.5f else 1f
                    // Below the slop nothing changes, so the disallow request made on down stays
                    // in force for small moves.
                    if(scaledDx > touchSlop || scaledDy > touchSlop) {
                        if (orientation == 0) {
                            if (scaledDy > scaledDx) {
                                // Gesture is perpendicular, allow all parents to intercept
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                // dx keeps its sign, so the child holds the gesture only if it can
                                // scroll in the dragged direction; at its edge the pager takes
                                // over.
                                if (canScroll(orientation, dx)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        } else {
                            // In a vertical pager a tie goes to the parents, while in the
                            // horizontal branch a tie goes on to the canScroll check.
                            if (scaledDx >= scaledDy) {
                                parent.requestDisallowInterceptTouchEvent(false)
                            } else {
                                if (canScroll(orientation, dy)) {
                                    parent.requestDisallowInterceptTouchEvent(true)
                                } else {
                                    parent.requestDisallowInterceptTouchEvent(false)
                                }
                            }
                        }

                    }
                }
            }
        }

        // The host itself never intercepts beyond what FrameLayout does; it only steers the
        // parents through the disallow flag.
        return super.onInterceptTouchEvent(e)
    }
}
